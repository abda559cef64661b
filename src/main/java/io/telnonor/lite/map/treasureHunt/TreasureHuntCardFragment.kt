/*
 * Shows a modal for a treasure-hunt card activity that fetches the activity's summary from the
 * API, keeps it in `data`, and fills the share code, card counts and button states from it. The
 * fetch runs from `handleData` and again on every `onResume`, so the counts refresh whenever the
 * modal comes back to the foreground. Button handlers lead to the explain and share pages, a VIP
 * claim request, an external mini program and code entry. The VIP claim also reads `data` to post
 * an event and update the total. When the keyboard opens, the scroll view is shifted up by
 * `translationY`, and the shift is reset when it closes. A back-stack listener is registered on
 * the activity's fragment manager in `initView` and removed in `onDestroy`.
 */
package io.telnonor.lite.map.treasureHunt

import android.view.View
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.finapp.FinAppMgr
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentTreassureHuntCradMainLayoutBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finishAllFragmentWithOutMapMain
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.setUTStyle
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.TreasureHuntCardMainData
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *    寻宝卡
 */
@Deprecated("TreasureHuntCardV1Fragment")
class TreasureHuntCardFragment : BaseBindModalFragment<MapFragmentTreassureHuntCradMainLayoutBinding>(),
    FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged(){

    }

    override fun getLayout() = R.layout.map_fragment_treassure_hunt_crad_main_layout

    @Param(name = "activityId")
    var groupId: Long? = -1

    override val mBaseModalStyle: Int
        get() = 4

    override fun initView() {
        super.initView()
        // This registration on the activity-level manager is paired with the removal in
        // `onDestroy`, so the activity does not keep calling a destroyed fragment.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        Analyze.openPage("coin_treasure_card")

        binding.codeInputView.hint = i18n("treasure_hunting_code_2")
        binding.codeInputView.setUTStyle(UTTextView.UTStyle.H6_Bold)
    }

    override fun initListener() {
        super.initListener()

        // Any scroll of the content closes the soft keyboard.
        binding.mNestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            KeyboardUtils.hideSoftInput(requireActivity())
        })

        binding.recordRootView.singleClick {
        }

        binding.explainBnt.singleClick {
            navToFrag(TreasureHuntCardExplainFragment())
        }

        binding.shareFriendBnt.singleClick {
            // A share page opens only when loaded data says not yet assisted; with `data` still
            // null, `null == false` is false, so the else branch closes the modal and every
            // fragment except the map main.
            if (data?.assistFlag == false) {
                navToFrag(TreasureHuntShareFragment())
            } else {
                closeModalFragment()
                finishAllFragmentWithOutMapMain()
            }
        }

        binding.vipBnt.singleClick {
            Analyze.clickBtn("coin_treasure_card_get", "coin_treasure_card")
            // Non-members are sent to the VIP introduction tagged with this page; members claim
            // the card right away.
            if (!KVUser.isMember()) {
                NavService.vipNav.openVipIntroduction("coin_treasure_card", "")
            } else {
                getTreasureHuntCardByVip()
            }
        }

        binding.miniProgram.singleClick {
            Analyze.clickBtn("coin_treasure_card_post", "coin_treasure_card")
            val path = "/pages/submit/index"
            // The configured activity id is passed to the mini program as the query string
            // `activityId=<id>`.
            val activityId = ConfigUtil.getTreasureActivityId();
            FinAppMgr.startApp(requireContext(), "YOUR_FINAPP_APP_ID", path, "activityId=$activityId")
        }

        binding.submitCodeBnt.singleClick {
            KeyboardUtils.hideSoftInput(requireActivity())
            // Only an empty text skips the call; a null text also passes this check.
            if (binding.codeInputView.text?.isEmpty() != true) {
                commitCode(binding.codeInputView.text.toString())
            }
        }

        binding.codeRootView.singleClick {
            binding.codeInputView.requestFocus()
            KeyboardUtils.showSoftInput(binding.codeInputView)
        }
    }

    /**
     * Claims the VIP card. Both an `ApiResult.Success` and the body's own `success` flag are
     * required; otherwise a network-error toast shows. On success it posts the VIP amount (0 if
     * `data` is null) and puts the button in its claimed style. It also sets the total to `cardNum
     * + vipCanAcquireNum`, for example 3 + 2 shows 5.
     */
    private fun getTreasureHuntCardByVip() {
        launch {
            val res = TelnonorRepo.api.getTreasureHuntCardByVip()
            if (res is ApiResult.Success && res.data.success) {
                i18n("treasure_hunting_clue_5").toast()
                LiveEventBus.get<Int>("GET_TREASURE_HUNT_CARD_BY_VIP").post(data?.vipCanAcquireNum?:0)
                binding.vipBnt.textId = "treasure_hunting_card_29"
                // Replacing the click handler means later taps only show a toast and never call
                // the API again.
                binding.vipBnt.singleClick {
                    "treasure_hunting_card_40".toast()
                }
                binding.vipBnt.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.rgb272727_r8)
                binding.vipBnt.setTextColor(requireContext().getColor(R.color.light_40))
                binding.maxCardNumber.text = ((data?.cardNum?:0) + (data?.vipCanAcquireNum?:0)).toString()

            } else {
                ToastUtils.showNetWorkError()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Loads the activity summary when the base class asks for data.
     */
    override suspend fun handleData() {
        super.handleData()
        loadData()
    }

    private var data: TreasureHuntCardMainData? = null
    /**
     * On a non-success result it returns without touching `data` or the views, so the previous
     * values stay on screen. `data` is assigned before the switch to the main thread, which
     * updates the views.
     */
    private suspend fun loadData() {
        val res = TelnonorRepo.api.getTreasureHuntMain(ConfigUtil.getTreasureActivityId())
        if (res !is ApiResult.Success) {
            return
        }
        data = res.data
        withContext(Dispatchers.Main){
            binding.codeTv.text = res.data.shareCode
            // 未助力时显示输入框，已助力时显示提示
            val codeInputRootView: View = binding.codeInputRootView
            val showCodeInput = !res.data.assistFlag
            // The code input and the hint are exclusive: `assistFlag` true shows the hint and
            // hides the input. Visibility is written only when it differs from the current state.
            if (showCodeInput != (codeInputRootView.visibility == View.VISIBLE)) {
                codeInputRootView.visibility = if (showCodeInput) View.VISIBLE else View.GONE
            }
            val codeHintTv: View = binding.codeHintTv
            val showCodeHint = res.data.assistFlag
            if (showCodeHint != (codeHintTv.visibility == View.VISIBLE)) {
                codeHintTv.visibility = if (showCodeHint) View.VISIBLE else View.GONE
            }
            binding.vipNumber.text = "x${res.data.vipCanAcquireNum}"
            binding.maxCardNumber.text = res.data.cardNum.toString()
            binding.inviteCount.text = "x${res.data.inviteCanAcquireNum}"
            binding.vipCardNumber.text = i18nArgs("treasure_hunting_card_4", res.data.vipCanAcquireNum)
            // For a minimum of 1 and a maximum of 3 this shows "x1 ~ 3".
            binding.activivyTv.text = "x${res.data.postCanAcquireMinNum} ~ ${res.data.postCanAcquireMaxNum}"
            // There is no else branch, so a button already in the claimed style stays that way
            // after later reloads.
            if (res.data.vipAcquired){
                binding.vipBnt.textId = "treasure_hunting_card_29"
                binding.vipBnt.singleClick {
                    "treasure_hunting_card_40".toast()
                }
                binding.vipBnt.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.rgb272727_r8)
                binding.vipBnt.setTextColor(requireContext().getColor(R.color.light_40))
            }
            binding.miniProgram.textId = "treasure_hunting_card_9"
        }
    }
    override fun onResume() {
        super.onResume()
        launch {
            loadData()
        }
    }

    /**
     * Screen height is read once when the fragment is constructed.
     */
    private val appScreenHeight: Int = ScreenUtils.getScreenHeight()
    private fun commitCode(shateCode:String) {}

    /**
     * 键盘弹出时上移滚动区域，避免键盘遮挡兑换码输入区域
     */
    private fun changCommentView(currentReplyView: View, emoHeight: Int) {
        // `getLocationInWindow` fills the array with x and y, and y plus the height gives the
        // view's bottom edge in the window.
        val currentSendViewIntArray = IntArray(2)
        currentReplyView.getLocationInWindow(currentSendViewIntArray)
        val y = currentSendViewIntArray[1]
        val currentSendViewHeight = y + currentReplyView.height

        val distance = appScreenHeight - currentSendViewHeight
        val nbHeight = ImmersionBar.getNavigationBarHeight(requireActivity())
        // The view shifts only when the space below it is smaller than the keyboard. For example,
        // a screen of 2000, a bottom edge of 1500 (distance 500), a keyboard of 800 and a nav bar
        // of 100 give a shift of -(400 + 20dp).
        if (distance < emoHeight) {
            binding.mNestedScrollView.translationY =
                -(
                        (emoHeight - distance + nbHeight).toFloat() + 20.getDp()
                        )
        }
    }

    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        // The shift is applied only while some view holds focus, and it is measured against
        // `codeRootViewc`.
        if (requireActivity().currentFocus !== null) {
            changCommentView(binding.codeRootViewc, height)

        }
    }

    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        // Setting the translation back to 0 undoes any shift made in `changCommentView`.
        binding.mNestedScrollView.translationY = 0f
    }

    override var isShowClose = true
}
