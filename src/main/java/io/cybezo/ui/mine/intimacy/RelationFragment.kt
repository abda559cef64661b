/*
 * Shows a user's intimate relationships: one couple slot, a best-friend grid and a family grid,
 * all loaded from the intimacy API, and lets the page owner add or revoke them. updateDate fetches
 * IntimacyData and passes it through initSwitch, initLover, the friend and family setup, and
 * updateUI; placeholders are first drawn from an empty IntimacyData. Adding a friend or family
 * member, or re-inviting a pending partner, runs through sharing: a tap sets choiceRelationType
 * and opens the share popup, share() posts the picked contacts on "key_intimacy_res", and the
 * observer in initView hands them to setRelation. Successful saves and unbinds post
 * "key_update_user_relation", which runs updateDate again. choiceRelationType is state shared by
 * the bus observer, getShareData and share, so it must be set before the share popup opens.
 */
package io.cybezo.ui.mine.intimacy

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.intimacy.IntimacyData
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.ext.dp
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
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentRelationBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

/**
 * 关系
 */
@FragmentProvider(link = ["user-intimate-relation"])
class RelationFragment : BaseBindFragment<FragmentRelationBinding>(),
    IShareDataProvider<String> {

    /**
     * Filled from the route parameter "userId"; 0 means none was passed, and initView then
     * replaces it with the current user's id.
     */
    @Param(name = "userId")
    var userId = 0L
    /**
     * Recomputed in initView; it decides which sections show and whether empty grid slots react to
     * taps.
     */
    var isSelf: Boolean = true

    override fun getLayout(): Int {
        return R.layout.fragment_relation
    }

    /**
     * userId must be resolved before isSelf, because isSelf is computed from it.
     */
    override fun initView() {
        super.initView()

        if (userId == 0L) {
            userId = UserCenter.currUid
        }

        isSelf = UserCenter.getInstance(requireContext()).isSelf(userId)

        mBinding.btnBack.forbidSimulateClick()
        mBinding.btnBack.singleClick {
            finish()
        }

        // Drawing from an empty IntimacyData gives the page its placeholder state before the
        // request in updateDate returns.
        initLover(IntimacyData())
        initFriend(IntimacyData())
        initFamily(IntimacyData())
        updateUI(IntimacyData())
        updateDate()

        mBinding.switchOpen.addStateCallback {
            // The server switches, then the page reloads with jumpSwitch = true, so initSwitch is
            // skipped and the switch the user just toggled is not reset from the reloaded data.
            launch {
                requestSwitchIntimacy()
            }
            // The analytics choice follows the new switch state: true is sent as "public", false
            // as "unpublicized".
            var map = HashMap<String, Any>()
            if (it) {
                map["choice"] = "public"
            } else {
                map["choice"] = "unpublicized"
            }
            Analyze.event("relation_public", map)
        }
        launch {
            var map = HashMap<String, Any>()
            map["upal_id"] = this@RelationFragment.userId
            map["friend_type"] = Analyze.getAnalyzeFriendType(this@RelationFragment.userId)
            // autoFrom may be null; it is sent as an empty string.
            map["from"] = autoFrom ?: ""
            Analyze.event("relation_enter", map)
        }

        // Any post of this key, including those from setRelation and revocationLoveLoveByNet,
        // reloads the data with the switch reset from the server.
        LiveEventBus
            .get<Boolean>("key_update_user_relation").observe(this) {
                updateDate()
            }

        LiveEventBus.get<Boolean>("key_close_relation_tips").post(true)
        
        // Each branch passes choiceRelationType straight through as the relationship, so values 0
        // to 2 save under the type the user last picked, and any other value is ignored. Example:
        // after a tap on a family add slot the type is 2, so the contacts are saved with
        // relationship 2.
        LiveEventBus.get<ChoiceRelationInfo>("key_intimacy_res").observe(this){
            when(choiceRelationType){
                0 ->{
                    setRelation(0,it.ids, it.checkEachOtherSStatus)
                    }
                1 ->{
                    setRelation(1,it.ids, it.checkEachOtherSStatus)
                }
                2 ->{
                    setRelation(2,it.ids, it.checkEachOtherSStatus)
                }
            }
        }
        mBinding.itemLover.setRoundRect(16f.dp)
    }

    /**
     * Payload of "key_intimacy_res": the picked user ids, plus the state of the share popup's
     * select option, which setRelation receives as checkEachOtherSStatus.
     */
    data class ChoiceRelationInfo(val checkEachOtherSStatus:Boolean,val ids:List<Long>)

    fun buildPersonalShareMsg() {
        /**
         * Passes this fragment as the IShareDataProvider, so getShareData and share are called
         * back; "relation_set" matches shareFrom.
         */
        NavService.shareNav.openShareFragmentPopup(0, this, "relation_set")
    }

    /**
     * On the owner's page all four sections are always shown. On another user's page the title
     * carries that user's name, the switch is hidden, and each section appears only when the data
     * holds entries for it.
     */
    private fun updateUI(data: IntimacyData) {
        if (isSelf) {
            mBinding.tvTitle.setText(i18n("user_my_relation"))
            mBinding.itemSwitch.visibility = View.VISIBLE
            mBinding.itemCP.visibility = View.VISIBLE
            mBinding.itemFriend.visibility = View.VISIBLE
            mBinding.itemFamily.visibility = View.VISIBLE
        } else {
            launch {
                // The async job is awaited at once, so the name lookup finishes before any view
                // here changes.
                val job1 = async {
                    fetchMeInfo(data)
                }
                val her = job1.await()
                mBinding.tvTitle.setText(
                    i18nArgs(
                        "user_others_relation", BusinessUtils.getUserName(
                            her?.nickname ?: "", her?.remarkName
                        )
                    )
                )
                mBinding.itemSwitch.visibility = View.GONE
                // A partner userId of 0 means no couple is set, so the couple card is hidden for
                // visitors.
                if (data.couple.her.userId == 0L) {
                    mBinding.itemCP.visibility = View.GONE
                } else {
                    mBinding.itemCP.visibility = View.VISIBLE
                }
                if (data.girlFriends.isEmpty()) {
                    mBinding.itemFriend.visibility = View.GONE
                } else {
                    mBinding.itemFriend.visibility = View.VISIBLE
                }
                if (data.family.isEmpty()) {
                    mBinding.itemFamily.visibility = View.GONE
                } else {
                    mBinding.itemFamily.visibility = View.VISIBLE
                }
                mBinding.imgLoverTimeArrow.visibility = View.GONE
            }
        }
    }

    /**
     * jumpSwitch = true leaves the switch as it is. Only an ApiResult.Success redraws; on any
     * other result the page keeps what it shows.
     */
    fun updateDate(jumpSwitch: Boolean = false) {
        launch {
            val result = TelnonorRepo.mineApi.intimacy(userId)
            if (result is ApiResult.Success) {
                val data = result.data
                if (!jumpSwitch) {
                    initSwitch(data)
                }
                initLover(data)
                initFriend(this, data)
                initFamily(this, data, data.family)
                updateUI(data)
            }
        }
    }

    private fun initSwitch(intimacyData: IntimacyData) {
        // enabled true opens the switch; otherwise it is closed with close(false).
        if (intimacyData.enabled) {
            mBinding.switchOpen.open()
        } else {
            mBinding.switchOpen.close(false)
        }
    }

    fun initLover(intimacyData: IntimacyData) {
        // The card is rebuilt from scratch: the background is reset and every optional layer is
        // hidden, so a redraw with new data leaves no views from the last state.
        val couple = intimacyData.couple
        launch {
            val job1 = async {
                fetchHerContact(couple)
            }
            val her = job1.await()
            mBinding.lytLoverBg.setImageDrawable(null)
            mBinding.lytLoverBg.setBackgroundColor(Color.parseColor("#141414"))

            mBinding.imgSelfAvatar.setData(
                couple.me.userId,
                couple.me.avatar,
                couple.me.nickName ?: "",
                false,
                false,
                12f
            )
            mBinding.imgAddLover.visibility = View.GONE
            mBinding.lytOtherAvatar.visibility = View.GONE
            mBinding.lytLoverTime.visibility = View.GONE
            mBinding.lytLoverCover.visibility = View.GONE
            // requestStatus 0 takes the pending-request branch and 1 the existing-couple branch;
            // any other value, including that of the empty placeholder data, draws the "add
            // partner" state.
            when (couple.her.requestStatus) {
                0 -> {//已发出情侣申请
                    mBinding.lytOtherAvatar.visibility = View.VISIBLE
                    mBinding.imgOtherAvatar.setData(
                        couple.her.userId,
                        couple.her.avatar,
                        BusinessUtils.getUserName(her?.nickname ?: "", her?.remarkName),
                        false,
                        false,
                        12f
                    )

                             // While the request is pending, a dark cover is shown, a tap on the
                             // card reruns the share flow as a couple invite (type 0), and
                             // unBindBnt opens the revoke dialog.
                             mBinding.lytLoverCover.visibility = View.VISIBLE
                             GradientUtil.setBgVColors(
                                 mBinding.lytLoverCover,
                                 intArrayOf(Color.parseColor("#cc141414"), Color.parseColor("#e6000000"))
                             )
                             mBinding.lytLoverBg.forbidSimulateClick()
                             mBinding.lytLoverBg.singleClick {
                                 choiceRelationType = 0
                                 buildPersonalShareMsg()
                             }
                             mBinding.senedTv.text = i18nArgs("user_relation_cp_sent", BusinessUtils.getUserName(her?.nickname ?: "", her?.remarkName))
                             //单向解除点击
                             mBinding.unBindBnt.forbidSimulateClick()
                             mBinding.unBindBnt.singleClick {
                                 revocationLove(intimacyData)
                             }
                        }

                1 -> {//已是情侣
                    mBinding.lytLoverBg.setImageResource(R.drawable.bg_relation_lover)
                    mBinding.lytOtherAvatar.visibility = View.VISIBLE
                    mBinding.imgOtherAvatar.setData(
                        couple.her.userId,
                        couple.her.avatar,
                        BusinessUtils.getUserName(her?.nickname ?: "", her?.remarkName),
                        false,
                        false,
                        12f
                    )
                    //更新日期
                    mBinding.lytLoverTime.visibility = View.VISIBLE
                    // The day count comes from RelationUtil.getDays on the current user's
                    // createTime in the couple.
                    mBinding.tvLoverTime.setText(
                        i18nArgs(
                            "user_re_cp_days1",
                            RelationUtil.getDays(intimacyData.couple.me.createTime)
                        )
                    )

                            mBinding.lytLoverBg.forbidSimulateClick()
                            mBinding.lytLoverBg.singleClick {
                                // For an existing couple, a tap opens the partner's profile
                                // instead of any invite flow.
                                NavService.userNav.openUserInfo("relation", couple.her.userId, "", autoFrom)
                            }
                        }
                else -> {//未设置情侣
                    // With no partner, a tap opens the contact picker limited to one user, leaves
                    // out everyone already in a relation, and saves the pick as relationship 0.
                    mBinding.imgAddLover.visibility = View.VISIBLE
                    mBinding.lytLoverBg.forbidSimulateClick()
                        mBinding.lytLoverBg.singleClick {
                            choiceRelationType = 0
                            selectContact(
                                i18n("relation_cp_max_desc"), 1, getSelectedUser(intimacyData)
                            ) {
                                setRelation(0, it)
                            }
                        }
                    }
                }
            }
        }

    /**
     * 单侧解除关系
     */
    fun revocationLove(intimacyData: IntimacyData) {
        // The partner's name is loaded before the confirm dialog is built, because the dialog text
        // includes it.
        launch {
            val job1 = async {
                fetchRevocationHerContact(intimacyData)
            }
            val her = job1.await()
            val popup = TipsPopup(requireContext(), this@RelationFragment).apply {
                setType(2)
                setLeftText(i18n("user_relation_recall_no"))
                setLeftClick {
                    dismiss()
                }
                setRightText(i18n("user_relation_cp_recall"))
                setRightClick {
                    // The loading view shown here is closed in revocationLoveLoveByNet once the
                    // request returns.
                    ViewLoading.show(requireContext())
                    // Inside apply the receiver is the popup, so the launch is qualified to start
                    // the request from the fragment.
                    this@RelationFragment.launch {
                        revocationLoveLoveByNet(intimacyData.couple.her.userId,false)
                    }
                    dismiss()
                }
                setContent(
                    i18nArgs(
                        "user_relation_recall_note", BusinessUtils.getUserName(
                            her?.nickname ?: "", her?.remarkName
                        ), i18n("user_relation_cp")
                    )
                )
                setTitle(i18n("user_relation_recall"))
            }
            popup.showPopupWindow()
        }
    }
    /**
     * Sends relationship 1 to relationUnbind for the given user on the IO dispatcher. The loading
     * view is closed before the result is checked, so it goes away on both outcomes. Returns true
     * only for ApiResult.Success, which also posts the reload key.
     */
    suspend fun revocationLoveLoveByNet(userId:Long,checkFriendStatus:Boolean):Boolean{
        return withContext(Dispatchers.IO){
            val data = HashMap<String, Any>()
            data["relationship"] = 1
            val result = TelnonorRepo.mineApi.relationUnbind(userId,data)
            ViewLoading.dismiss(requireContext())
            if (result is ApiResult.Success) {
                LiveEventBus.get<Boolean>("key_update_user_relation")
                    .post(true)
                i18n("user_re_cancel_success").toast()
                return@withContext true
            } else {
                i18n("common_operation_failed_toast").toast()
                return@withContext false
            }
        }
    }

    /**
     * count caps how many users can be picked, filter lists users who cannot be picked, nothing
     * starts selected, and the picked ids reach callback through SelectContactListener.
     */
    private fun selectContact(
        maxString: String,
        count: Int,
        filter: ArrayList<Long>,
        callback: (List<Long>) -> Unit
    ) {
        SelectFriendManage.create(this).setTitleName(i18n("common_select_title"))
            .setShowLatelyCount(0)
            .setMaxSelectFriendCount(count)
            .setUnSelectFriend(filter)
            .setSelectedFriendList(ArrayList())
            .isShowFriendStar(false)
            .setMaxSelectHintString(maxString)
            .setAddButtonText("common_only_ok_button")
            .isShareNow(true)//是否立即点击分享
            .isNeedShowGroup(false)
            .setIsShowSoftKeyboard(false)
            .startSelect(SelectContactListener(callback))
    }

    /**
     * Each call installs a new UserAdapter(1), replacing the old one. An item with userId 0 is an
     * add slot; only on the owner's page does tapping it set type 1 and open the share popup.
     */
    private fun initFriend(intimacyData: IntimacyData) {
        launch {
            val adapter = UserAdapter(1)
            mBinding.rvBrother.adapter = adapter
            adapter.setList(intimacyData.girlFriends)
            adapter.setOnItemClickListener { _, _, position ->
                if (isSelf && adapter.getItem(position).userId == 0L) {
                    choiceRelationType = 1
                    buildPersonalShareMsg()
                }
            }
        }
    }

    /**
     * Gathers the couple partner, friends and family, then drops id 0 entries (placeholders or no
     * partner). Example: partner 0, friends [5, 0], family [9] gives [5, 9].
     */
    private fun getSelectedUser(intimacyData: IntimacyData): ArrayList<Long> {
        val list = ArrayList<IntimacyUser>()
        list.add(intimacyData.couple.her)
        list.addAll(intimacyData.girlFriends)
        list.addAll(intimacyData.family)
        return list.filter { it.userId > 0L }.map { it.userId }.toArrayList()
    }

    /**
     * Same as the friend grid, but with relationship 2 for the background and choiceRelationType.
     */
    private fun initFamily(intimacyData: IntimacyData) {
        val family = intimacyData.family
        launch {
            val adapter = UserAdapter(2)
            mBinding.rvFamily.adapter = adapter
            adapter.setList(family)
            adapter.setOnItemClickListener { _, _, position ->
                if (isSelf && adapter.getItem(position).userId == 0L) {
                    choiceRelationType = 2
                    buildPersonalShareMsg()
                }
            }
        }
    }
    /**
     * 0 is couple, 1 is best friend, 2 is family, as the analytics and share text map them. It is
     * written before each share flow starts.
     */
    var choiceRelationType = 0
    /**
     * Builds one RelationSaveInfo per id with sourceType 0, and sends the same flag at the top
     * level too. Example: relationship 1 with ids [7, 8] sends two entries and logs upal_id "7,8"
     * with type "bff".
     */
    fun setRelation(relationship: Int, ids: List<Long>, checkEachOtherSStatus:Boolean = false) {
        launch {
            ViewLoading.show(context)
            val data = HashMap<String, Any>()
            val intimacies = arrayListOf<RelationSaveInfo>()
            ids.forEach {
                intimacies.add(RelationSaveInfo(it, relationship, checkEachOtherSStatus, 0))
            }
            data["intimacies"] = intimacies
            data["checkFriendStatus"] = checkEachOtherSStatus
            val value = TelnonorRepo.mineApi.saveIntimacyV2(data)
            // The loading view is closed before the result is checked, so it closes on every
            // outcome.
            ViewLoading.dismiss(context)
            if (value is ApiResult.Success) {
                LiveEventBus.get<Boolean>("key_update_user_relation").post(true)
                i18n("user_re_set_success").toast()
                val map = HashMap<String, Any>()
                map["upal_id"] = ids.joinToString(",")
                when (relationship) {
                    0 -> map["type"] = "couple"
                    1 -> map["type"] = "bff"
                    2 -> map["type"] = "family"
                }
                map["from"] = this@RelationFragment.autoFrom ?: ""
                map["choice"] = if(checkEachOtherSStatus) " yes" else "no"
                Analyze.event("relation_set_apply", map)
            } else if (value is ApiResult.ApiError) {
                // Each known error code maps to its own toast and an action label for
                // "relation_choose_fail"; unknown codes get the generic toast and "other".
                val action: String = when (value.code) {
                    40009 -> {
                        i18n("user_re_only1_cp").toast()
                        "couple_overcrowding"
                    }

                    40010 -> {
                        i18n("user_re_only10_bff").toast()
                        "bestie_brother_overcrowding"
                    }

                    40011 -> {
                        i18n("user_re_only10_family").toast()
                        "family_overcrowding"
                    }

                    40012 -> {
                        i18n("common_operation_failed_toast").toast()
                        "other"
                    }

                    40013 -> {
                        i18n("common_unfriend_toast").toast()
                        "other"
                    }

                    40014 -> {
                        i18n("common_operation_failed_toast").toast()
                        "pre_existing"
                    }

                    else -> {
                        i18n("common_operation_failed_toast").toast()
                        "other"
                    }
                }
                val map = HashMap<String, Any?>()
                map["action"] = action
                Analyze.event("relation_choose_fail", map)
            } else {
                i18n("common_operation_failed_toast").toast()
                return@launch
            }
        }
    }

    /**
     * The same value that buildPersonalShareMsg passes as the share source.
     */
    private val shareFrom: String
        get() = "relation_set"

    override fun getShareWay(): List<ShareWaySource> = ShareWaySource.allWay()

    /**
     * The avatar Uri comes from the current user's profile and stays null when there is no current
     * user. The link is built for choiceRelationType, and the text combines the user's own
     * nickname with the relation name: 0 couple, 1 best friend, anything else family.
     */
    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        val user = UserCenter.getInstance(requireContext()).currUser
        var mImgUrl: Uri? = null
        user?.run {

            mImgUrl = getAvatarImageUri(requireContext(), profile.nickname, profile.imgData?.avatar)
        }

        val relationType = ShareUtils.buildIntimacyShareUrl(requireContext(), shareFrom, way.shareWayInfo().source, 0, choiceRelationType, 0L, ShareUtils.ShareType.relationsheep, false)
        val shareType = when (choiceRelationType) {
            0 -> i18n("user_relation_cp")
            1 -> i18n("user_relation_bff")
            else -> i18n("user_relation_family")
        }
        val baseSareContent = i18nArgs("relation_share_link", KVUser.getNikeName(), shareType)
        return ShareData(
            relationType, baseSareContent, ShareMsg(baseSareContent), mImgUrl
        )
    }

    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
    }

    /**
     * No snapshot bitmap is offered; hasSnapshot matches this by returning false.
     */
    override suspend fun getSnapshotBitmap(): Bitmap? {
        return null
    }

    override fun hasSnapshot(): Boolean {
        return false
    }

    /**
     * Only the FRIENDS share way is handled here; it shows a confirm popup and returns true. Every
     * other source returns false.
     */
    override suspend fun share(fragment: BaseFragment, way: IShareWay, data: ShareData<String>, from: String) = when (way.shareWayInfo().source) {
        ShareWaySource.FRIENDS.sourceName -> {
            val shareType = when (choiceRelationType) {
                0 -> i18nArgs("ralation_share_im", i18n("user_relation_cp"))
                1 -> i18nArgs("ralation_share_im", i18n("user_relation_bff"))
                else -> i18nArgs("ralation_share_im",i18n("user_relation_family"))
            }
            val popup = TipsPopup(requireContext(),this@RelationFragment).apply {
                setType(2)
                setLeftText(i18n("common_cancel_button"))
                setLeftClick {
                    dismiss()
                }
                hiedContent()
                showSelect(i18n("relation_share_im_note"),true)
                setRightText(i18n("common_send_button"))
                setRightClick { clicked ->

                    val contactList = data.msgData?.contactList?.map { contact -> contact.uid }
                    var ids = contactList
                    if(choiceRelationType == 0){
                         ids = listOf(contactList?.get(0) ?: 0L)
                    }
                    // clicked.select holds the state of the option added by showSelect. Nothing is
                    // posted when there are no ids, otherwise the initView observer receives them
                    // and calls setRelation.
                    ids?.let{ChoiceRelationInfo(clicked.select,it)}?.let {
                        LiveEventBus.get<ChoiceRelationInfo>("key_intimacy_res").post(
                            it
                        )
                    }

                    dismiss()
                }
                setTitle(shareType)
            }
           popup.showPopupWindow()
            true
        }
        else                                    -> false
    }

    /**
     * Parcelable through kotlinx.parcelize, so it can be put into a Bundle.
     */
    @Parcelize
    data class IntimacyShareInfo(
        var bizId: Long,
        var bitType: Int,
        var shareType: String = "",
        var canShareInternally: Boolean = false,
        val bitmap: Uri,
        val baseSareContent: String,
        var data:String? = null,
        var shareTxt:String = ""
    ) : Parcelable

    /**
     * One entry of the "intimacies" list in the saveIntimacyV2 request; checkFriendStatus repeats
     * the request's top-level flag.
     */
    data class RelationSaveInfo(
        val userId: Long,
        val relationship: Int,
        val checkFriendStatus: Boolean,
        val sourceType: Int
    )

    /**
     * relationship only picks the card background: 1 gets one tint and any other value the family
     * tint.
     */
    inner class UserAdapter(val relationship: Int) :
        BaseQuickAdapter<IntimacyUser, BaseViewHolder>(R.layout.item_relation_user) {
        override fun convert(holder: BaseViewHolder, item: IntimacyUser) {
            val imgAdd = holder.getView<AppCompatImageView>(R.id.imgAdd)
            val lytUserView = holder.getView<FrameLayout>(R.id.itemRelation)
            val params = lytUserView.layoutParams as FrameLayout.LayoutParams
            // Places cards in three columns by position: remainder 0 left, 2 right, 1 centered.
            // Example: position 4 gives 4 % 3 = 1, so centered.
            if (holder.absoluteAdapterPosition % 3 == 0) {
                params.gravity = Gravity.LEFT
            } else if (holder.absoluteAdapterPosition % 3 == 2) {
                params.gravity = Gravity.RIGHT
            } else {
                params.gravity = Gravity.CENTER_HORIZONTAL
            }
            lytUserView.layoutParams = params
            val lytUser = holder.getView<FrameLayout>(R.id.lytUser)
            when (relationship) {
                1 -> {
                    lytUser.setBackgroundColor(Color.parseColor("#1C282E"))
                }

                else -> {
                    lytUser.setBackgroundColor(Color.parseColor("#2E2921"))
                }
            }

            val imgAvatar = holder.getView<AvatarOnlineImageView>(R.id.imgAvatar)
            val tvName = holder.getView<UTTextView>(R.id.tvName)
            lytUser.setRoundRect(12f.dp)
            val tvWait = holder.getView<UTTextView>(R.id.tvWait)
            GradientUtil.setBgVColors(
                tvWait, intArrayOf(Color.parseColor("#cc141414"), Color.parseColor("#e6000000"))
            )
            tvWait.setRoundRect(12f.dp)

            // Recycled holders may keep views made visible by an earlier item, so all three are
            // hidden before the item decides.
            imgAdd.visibility = View.GONE
            lytUser.visibility = View.GONE
            tvWait.visibility = View.GONE


            // A userId of 0 marks an add placeholder, which shows only the add icon.
            if (item.userId == 0L) {
                imgAdd.visibility = View.VISIBLE
            } else {
                lytUser.visibility = View.VISIBLE
                imgAvatar.setData(
                    item.userId, item.avatar, BusinessUtils.getUserName(
                        item.nickName, item.remark
                    ), false, false, 12f
                )
                tvName.text =
                    BusinessUtils.getUserName(item.nickName, item.remark)
                // requestStatus 0 shows the waiting overlay, the same status initLover treats as a
                // pending request.
                if (item.requestStatus == 0) {
                    tvWait.visibility = View.VISIBLE
                }
            }
        }
    }

}
