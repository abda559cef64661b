/*
 * A modal fragment, reached by the route link "map/th_intimacy", lets the user pick one of three
 * relation types and share an invite for it. Tapping a row stores the choice in choiceRelationType
 * and opens the share popup with this fragment as the data provider. The share framework then
 * calls getShareData to build the link and text, and share to handle the chosen channel. For the
 * in-app friends channel a confirm popup calls THViewModel.saveIntimacy, and the view model's
 * success or error LiveData closes the fragment. choiceRelationType is shared by both share
 * callbacks and the save, so it must be set before the share popup opens.
 */
package io.telnonor.lite.map.treasureHunt.guide

import android.graphics.Bitmap

import androidx.lifecycle.ViewModelProvider

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.viewmodel.THViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentThIntimacyBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.data.SuccessIntimacyRet
import io.cybezo.ui.mine.intimacy.RelationFragment
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

@FragmentProvider(link = ["map/th_intimacy"])
class THIntimacyFragment : BaseBindModalFragment<FragmentThIntimacyBinding>(),
    IShareDataProvider<String> {

    @Param(name = "data")
    var coinData: CoinData? = null
    /**
     * Relation index set by rows ll1, ll2 and ll3 as 0, 1 and 2; the text mappings treat any value
     * other than 0 or 1 as family.
     */
    private var choiceRelationType = 0

    private val viewModel by lazy {
        ViewModelProvider(this)[THViewModel::class.java]
    }

    override fun getLayout(): Int {
        return R.layout.fragment_th_intimacy
    }

    override val mBaseModalStyle: Int
        get() = 4


    override fun initView() {
        super.initView()
        THAnalyzeUtils.openTHInti()
        binding.ivCover.setRoundRect(24f.dp)
        // Observers are registered while the view is built, so a save result that arrives later is
        // always handled.
        initData()
    }

    private fun initData() {
        // The loading view that saveIntimacy showed is hidden, a success toast is shown and the
        // fragment closes; the returned data is not used.
        viewModel.intimacyData.observe(this@THIntimacyFragment) { data: SuccessIntimacyRet? ->
            ViewLoading.dismiss(context)
            i18n("user_re_set_success").toast()
            finish()
        }
        // A failed save takes the same path as success: hide loading, show a toast, close.
        viewModel.errorData.observe(this) {
            ViewLoading.dismiss(context)
            i18n("common_operation_failed_toast").toast()
            finish()
        }
    }

    override fun initListener() {
        super.initListener()
        // Each row sets the type before opening the share popup so that getShareData and share
        // read this choice.
        binding.ll1.singleClick {
            choiceRelationType = 0
            intimacyShare()
        }
        binding.ll2.singleClick {
            choiceRelationType = 1
            intimacyShare()
        }
        binding.ll3.singleClick {
            choiceRelationType = 2
            intimacyShare()
        }
    }

    fun intimacyShare() {
        // Passing this as the provider makes the framework call back into getShareData and share,
        // tagged with shareFrom.
        NavService.shareNav.openShareFragmentPopup(0, this, shareFrom)
    }

    /**
     * No snapshot image is supplied; the share carries only the link and text.
     */
    override suspend fun getSnapshotBitmap(): Bitmap? {
        return null
    }

    override fun hasSnapshot(): Boolean {
        return false
    }

    override fun getShareWay(): List<ShareWaySource> {
        return ShareWaySource.allWay()
    }

    private val shareFrom: String
        get() = "coin_share_guide"

    override suspend fun getShareData(
        way: IShareWay,
        from: String
    ): ShareData<String> {
        // The link carries the source tag, the channel's source name and the chosen relation type;
        // the remaining numeric arguments are fixed at 0.
        val url = ShareUtils.buildIntimacyShareUrl(
            requireContext(),
            shareFrom,
            way.shareWayInfo().source,
            0,
            choiceRelationType,
            0,
            ShareUtils.ShareType.relationsheep,
            false
        )
        // Example: with choiceRelationType 1 the bff label is chosen, and the text becomes
        // relation_share_link filled with the user's nickname and that label.
        val relationStr = when (choiceRelationType) {
            0 -> {
                i18n("user_relation_cp")
            }

            1 -> {
                i18n("user_relation_bff")
            }

            else -> {
                i18n("user_relation_family")
            }
        }
        val content = i18nArgs("relation_share_link", KVUser.getNikeName(), relationStr)
        // The URL is the payload and the same text serves as both share content and message.
        return ShareData(url, content, ShareMsg(content), null)
    }

    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {

    }

    /**
     * Returns true only for the friends channel, after showing a confirm popup; for any other
     * channel it does nothing here and returns false.
     */
    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String
    ): Boolean {
        val relationStr = when (choiceRelationType) {
            0 -> {
                i18nArgs("ralation_share_im", i18n("user_relation_cp"))
            }

            1 -> {
                i18nArgs("ralation_share_im", i18n("user_relation_bff"))
            }

            else -> {
                i18nArgs("ralation_share_im", i18n("user_relation_family"))
            }
        }

        // Only the in-app friends channel goes through the confirm popup and the save.
        if (way.shareWayInfo().source == ShareWaySource.FRIENDS.sourceName) {
            val popup = TipsPopup.build(requireContext(), this)
            popup.setType(2)
            popup.setLeftText(i18n("common_cancel_button"))
            popup.setLeftClick {
                popup.dismiss()
            }
            popup.hiedContent()
            popup.showSelect(i18n("relation_share_im_note"), true)
            popup.setRightText(i18n("common_send_button"))
            // On send, the uid of every selected contact is collected; if the message has no
            // contact list, uid stays null, nothing is saved, and the popup still closes.
            popup.setRightClick { tips ->
                var uid = data.msgData?.contactList?.map {
                    it.uid
                }?.toList()
                // A CP relation is bound to the first selected contact only
                if (choiceRelationType == 0) {
                    uid = listOf(uid?.get(0) ?: 0L)
                }
                uid?.let {
                    // tips.select carries the state of the checkbox shown by showSelect.
                    val choiceRelationInfo = RelationFragment.ChoiceRelationInfo(tips.select, it)
                    saveIntimacy(choiceRelationInfo)
                }
                popup.dismiss()
            }
            popup.setTitle(relationStr)
            popup.showPopupWindow()
            // Returns at once; the save happens only later, when Send is tapped.
            return true
        }
        return false
    }

    /**
     * Shows the loading view that the observers in initData dismiss.
     */
    private fun saveIntimacy(choiceRelationInfo: RelationFragment.ChoiceRelationInfo) {
        ViewLoading.show(context)
        viewModel.saveIntimacy(choiceRelationType, choiceRelationInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells any listeners on this bus key that the screen has closed.
        LiveEventBus.get<Boolean>("key_focus_detail_closed").post(true)
    }
}
