/*
 * Shows one group's settings as a modal page: a header with the group avatar, name, address and
 * distance, intro and notice rows and action buttons, above a list of members sorted by distance.
 * initView checks the group id and inflates the header. handleData then runs getGroupInfo, which
 * syncs the group through GroupModule, loads members from the database, applies the saved label
 * filter and hands off to bindUI. initListener wires the clicks and many LiveEventBus observers,
 * which either patch groupInfo in place or resync and rebind. A new avatar goes through
 * permission, picker or camera, UCrop, onActivityResult and uploadImage, then comes back through
 * this page's own group_info_update observer.
 */
package io.telnonor.lite.im.group

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.data.MuteLiveBusEventInfo
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyExtTagCategory
import io.telnonor.lite.im.conn.data.NotifyExtTagParent
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.conn.data.resp.GroupSysMsgType
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.GroupMemberInfo
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImGroupSettingLayoutBinding
import io.telnonor.lite.modules.im.databinding.ItemGroupSettingUserLayoutBinding
import io.telnonor.lite.modules.im.databinding.ViewGroupSettingHeaderLayoutBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ImageTools
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.telnonor.lite.view.recycler.RecyclerViewSpacing
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.user.data.SchoolInfo
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.UTSPStore
import io.cybezo.data.ActionInfoType
import io.cybezo.data.AddUserToGroupRequest
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.data.UpdateGroupInfoEvent
import io.cybezo.data.UpdateGroupInfoRequest
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.im.adapter.IMGroupNoticeIntroAdapter
import io.cybezo.ui.im.group.MyUCropImageEngine
import io.cybezo.ui.im.selectFriend.FriendSelectListener
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.ui.im.view.CommonUserView
import io.cybezo.ui.im.view.IMConversationView
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList

@FragmentProvider(link = ["im/group-setting"])
class IMGroupSettingFragment : BaseBindModalFragment<FragmentImGroupSettingLayoutBinding>() {

    /**
     * Stays 0 until the argument is injected. initView closes the page for any value <= 0. The id
     * is also the suffix of the UTSPStore key "group_label_screen<id>", so each group keeps its
     * own saved label filter.
     */
    @Param(name = "group_id")
    private var groupId = 0L
    /**
     * Inflated without a parent in initView. bindUI adds it to userAdapter as the list header the
     * first time it attaches the adapter.
     */
    lateinit var headerView: View
    /**
     * Holds the intro and notice rows in the header. bindUI rebuilds its list on every pass, and
     * the item click handler in initListener reads each row's type.
     */
    private val mNoticeIntroAdapter by lazy {
        IMGroupNoticeIntroAdapter()
    }
    /**
     * The members read from the database after the saved label filter is applied. bindUI sorts
     * them into userAdapter, so the rows on screen come from here. Observers that add or remove
     * members change userAdapter.data directly.
     */
    private val groupUserList = ArrayList<GroupMemberInfo>()
    /**
     * Created lazily with an empty list. bindUI fills it with setList, and the member-add
     * observers replace its list.
     */
    private val userAdapter by lazy {
        BaseBindAdapter<GroupMemberInfo, ItemGroupSettingUserLayoutBinding>(
            R.layout.item_group_setting_user_layout, ArrayList<GroupMemberInfo>()
        ).apply {
            // Runs for each member row. It builds a CommonUser from the member's group record,
            // contact entry and derived fields, then wires tap and long-press on the row.
            onBind { itemBinding, data ->
                val list = ArrayList<SchoolInfo>()
                // Drops school entries with a null id or name. For example, entries (7, "A") and
                // (null, "B") give a list holding only (7, "A").
                data.groupMember.passSchool?.schoolInfos?.forEach { schoolInfo ->
                    val schoolId = schoolInfo.schoolId
                    val schoolName = schoolInfo.schoolName
                    if (schoolId != null && schoolName != null) {
                        list.add(SchoolInfo(schoolId, schoolName))
                    }
                }
                // isGroupOwner is true only when the loaded group's ownerId equals this member's
                // uid. While groupInfo is null the comparison is null == uid, so it is false.
                val commonUserGroup = CommonUserView.CommonUserGroup(
                    groupId = data.groupMember.groupId,
                    isGroupOwner = groupInfo?.ownerId == data.getUid(),
                    labelId = data.groupMember.labelId,
                    labelName = data.groupMember.labelName,
                    labelColor = data.groupMember.labelColor,
                    labelIcon = data.groupMember.labelIcon
                )
                // One source object, type "GROUP" with this page's group id, serves both the row
                // view and the profile opened by a tap.
                val friendRequestSource = FriendRequestSource("GROUP", groupId)
                // A member with no distance is shown as 0.0. remark comes from the local contact
                // entry and is null when the member has no contact record.
                val userEntity = CommonUserView.CommonUser(
                    from = "group",
                    userId = data.groupMember.userId,
                    isVip = data.groupMember.isMember(),
                    avatar = data.groupMember.avatar,
                    nickname = data.getNickname(),
                    remark = data.contactEntity?.remarkName,
                    isStar = data.getStar(),
                    gender = data.groupMember.userGender,
                    distance = data.groupMember.distance ?: 0.0,
                    relation = data.getRelation(),
                    schoolAuthPass = data.groupMember.passSchool?.authPass == true,
                    passSchool = list,
                    groupUser = commonUserGroup,
                    friendRequestSource = friendRequestSource
                )
                // The row reports relation changes back through this callback. Storing them on
                // data lets a later rebind of the same item show the new relation.
                itemBinding.commonUserView.setData(userEntity) { relation ->
                    data.setRelation(relation.toInt())
                }
                itemBinding.avatarImageTwo.setData(
                    data.getAvatar(), data.getNickname(), isStar = data.getStar()
                )
                itemBinding.nameTvTwo.text = data.getShortUserName()

                itemBinding.root.forbidSimulateClick()
                // A tap opens the member's profile with the source string "group:<groupId>", for
                // example "group:42" for group 42.
                itemBinding.root.singleClick {
                    UserInfoNavService.showUserInfo(
                        UserInfoNavArgs(
                            uid = data.groupMember.userId,
                            source = "group:${groupId}",
                            friendRequestSource = friendRequestSource
                        )
                    )
                }
                // Returns false, leaving the long press unconsumed, unless the current user owns
                // the group. It also returns false on the owner's own row, so the owner can never
                // act on themself here.
                itemBinding.root.setOnLongClickListener {
                    if (groupInfo?.ownerId == KVUser.getUserId()) {
                        if (groupInfo?.ownerId == data.getUid()) {
                            return@setOnLongClickListener false
                        }
                        // The single entry carries ActionInfoType.SET_MUTE with the
                        // "circle_remove" label. The click handler below maps that type to
                        // removeGroupUser.
                        val list = ArrayList<MenuSelectorInfo>()
                        list.add(
                            MenuSelectorInfo(
                                ActionInfoType.SET_MUTE,
                                "circle_remove".i18n()
                            )
                        )
                        // A bitmap of the row and its screen position are passed to the dialog, so
                        // it can draw the row where it sits on screen.
                        val bitmap = ImageUtils.view2Bitmap(itemBinding.llItemRootView)
                        val locationOnScreen = IntArray(2)
                        itemBinding.root.getLocationOnScreen(locationOnScreen)
                        val utMenuSelectorDialog = UTMenuSelectorDialog.showUTMenuSelectorDialog(
                            this@IMGroupSettingFragment,
                            list,
                            MenuSelectorInfo(
                                ActionInfoType.CANCEL,
                                "common_popup_cancel_button".i18n()
                            ),
                            title = null,
                            x = locationOnScreen[0].toFloat(),
                            y = locationOnScreen[1].toFloat(),
                            bitmap = bitmap
                        )
                        // The dialog instance is handed to removeGroupUser, which closes it only
                        // after the delete request has finished.
                        utMenuSelectorDialog.setOnMenuItemClick(object :
                            UTMenuSelectorDialog.OnMenuItemClick {
                            override fun onMenuItemClick(info: MenuSelectorInfo) {
                                when (info.type) {
                                    ActionInfoType.SET_MUTE -> {
                                        removeGroupUser(data, utMenuSelectorDialog)
                                    }

                                    else -> {}
                                }
                            }
                        })
                        // Returning true consumes the long press, so Android does not also deliver
                        // the row's click and open the profile.
                        return@setOnLongClickListener true
                    }

                    false
                }
            }
        }
    }

    companion object {
        const val GROUP_ID_TAG = "IMGroupSettingFragment_GROUP_ID_TAG"
        /**
         * Pushes a new instance onto the back stack under the name "IMGroupSettingFragment", with
         * the group id under "group_id".
         */
        fun start(baseFragment: BaseFragment, groupId: Long) {
            baseFragment.navToFrag(IMGroupSettingFragment(),
                backStackName = "IMGroupSettingFragment") {
                    putLong("group_id", groupId)
                }
        }
    }

    /**
     * Null until the first successful sync. Each resync replaces it, and event observers mutate
     * its fields in place. Readers use safe calls because events and clicks can arrive before the
     * first load.
     */
    internal var groupInfo: GroupRet.GroupInfoResult? = null
    /**
     * Set in initView. bindUI and initListener use it without checks, so reading it before
     * initView has bound it throws UninitializedPropertyAccessException.
     */
    lateinit var headerBinding: ViewGroupSettingHeaderLayoutBinding

    override var isShowRainbowView = true

    override fun getLayout(): Int = R.layout.fragment_im_group_setting_layout

    override val mBaseModalStyle: Int
        get() = 4

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
    }

    // Looks up a registered IM module and fails loudly if it was never registered.
    private inline fun <reified T : AbsModule> requireModule(): T {
        // Because T is reified, its KClass is available at runtime, and the module map is keyed by
        // that KClass.
        val kClass = T::class
        // A missing registration is logged and then thrown. Every caller in this page lets the
        // exception propagate instead of handling null.
        if (!IMMgr.moduleMap.containsKey(kClass)) {
            CTLog.e("GETModule", "no module:$kClass")
            throw RuntimeException("no module:$kClass reg")
        }
        // The cast is checked because T is reified, so a wrong type stored under the key fails
        // here with ClassCastException.
        return IMMgr.moduleMap[kClass] as T
    }

    override fun initView() {
        super.initView()
        // Without a positive group id nothing can be loaded, so the page closes before any header
        // is inflated.
        if (groupId <= 0L) {
            finish()
            return
        }

        // Inflated without attaching, so its layout params are only resolved when the adapter adds
        // it as a header in bindUI.
        headerView = LayoutInflater.from(context).inflate(
            R.layout.view_group_setting_header_layout, null, false
        )
        // DataBindingUtil.bind returns null when the layout is not a data-binding layout. The !!
        // turns that case into an immediate crash instead of a later null read.
        headerBinding = DataBindingUtil.bind(headerView)!!
        headerBinding.groupAvatar.apply {
            setGroupPadding(4)
            setGroupAvatarStrokeWidth(3f)
            setAvatarStrokeColor(Color.WHITE)
            setGroupAvatarRound(18f)
            setMembersAvatarRound(17f)
            setGroupAvatarSize(92)
        }
        // The intro and notice rows get spacing from RecyclerViewSpacing. The decoration is added
        // once here, so rebinding does not stack more spacing.
        headerBinding.rvGroupNotice.adapter = mNoticeIntroAdapter
        headerBinding.rvGroupNotice.addItemDecoration(
            RecyclerViewSpacing(
                0f, 8f, 0f
            )
        )
    }


    /**
     * The first load always shows the loading indicator, because getGroupInfo's isLoad defaults to
     * true.
     */
    override suspend fun handleData() {
        super.handleData()
        getGroupInfo()
    }


    private var emptyView: View? = null
    /**
     * isLoad decides only whether the loader is shown. Success passes isLoad on to
     * loadUsersFromDb, which dismisses the loader after the rows are bound. The failure path
     * always dismisses the loader and shows a network-error toast, even when isLoad is false.
     */
    private suspend fun getGroupInfo(isLoad: Boolean = true) {
        // The loader is a view operation, so it is switched to the Main dispatcher before the sync
        // call runs.
        withContext(Dispatchers.Main) {
            if (isLoad) {
                ViewLoading.show(requireContext())
            }
        }
        val result = requireModule<GroupModule>().syncGroupInfo(
            groupId = groupId, isFullyUpdated = true
        )
        // On success the method returns early, so the failure toast runs only for non-Success
        // results.
        if (result is ApiResult.Success) {
            groupInfo = result.data
            loadUsersFromDb(isLoad)
            return
        }
        withContext(Dispatchers.Main) {
            ViewLoading.dismiss(requireContext())
            ToastUtils.showNetWorkError()
        }
    }

    /**
     * Runs asynchronously through launch, so callers return before the list is refreshed. It
     * re-reads the member list and the saved filter every time, so a filter change only needs a
     * call here.
     */
    private fun loadUsersFromDb(isLoad: Boolean = false) {
        launch {
            val labelIds = getCacheLabelScreen()
            var users = requireModule<GroupModule>().getGroupMember(groupId)
            // An empty filter keeps every member. When the filter holds -1, members with no label
            // also pass. For example, [-1, 5] keeps labelId null or 5, [5] keeps only 5, and []
            // keeps everyone.
            if(labelIds.isNotEmpty()){
                users = users.filter {
                    if (labelIds.contains(-1)) {
                        (it.groupMember.labelId == null || labelIds.contains(it.groupMember.labelId))
                    } else {
                        labelIds.contains(it.groupMember.labelId)
                    }
                }
            }
            // Clear-then-add makes groupUserList mirror exactly the current filter result, with
            // nothing left over from an earlier load.
            groupUserList.clear()
            groupUserList.addAll(users ?: ArrayList())
            // bindUI comes first because it creates emptyView, which setGroupLabelScreen then
            // adjusts for the filter state.
            bindUI()
            setGroupLabelScreen()
            // Dismisses the loader only when getGroupInfo showed it for this load.
            if (isLoad) {
                ViewLoading.dismiss(requireContext())
            }
        }
    }

    /**
     * Counts userAdapter.data, which is the rows currently listed, so with a label filter active
     * the title shows the filtered count, not the whole group.
     */
    private fun setMember() {
        val size = userAdapter.data.size
        headerBinding.titleView.text = "circle_member".i18nArgs(size)
    }

    /**
     * Refreshes the header and member list from groupInfo and groupUserList. Callers must set both
     * first: getGroupInfo through loadUsersFromDb, or the resync observers after assigning
     * groupInfo.
     */
    private suspend fun bindUI() {
        groupInfo?.apply {
            // A null permissionConfig shows the off state for both the location and mute icons, as
            // well as the "im_mute_title" text.
            headerBinding.privacyImage.setImageResource(if (permissionConfig?.openLocation == true) R.mipmap.ic_group_item_2_2 else R.mipmap.ic_group_item_2)
            headerBinding.muteBntImage.setImageResource(if (permissionConfig?.mute == true) R.mipmap.ic_group_item_3_3 else R.mipmap.ic_group_item_3)
            headerBinding.muteBntText.text =
                (if (permissionConfig?.mute == true) "im_unmute_title" else "im_mute_title").i18n()
            // The member-limit entry is shown only to the owner, measured against
            // UserCenter.currUid.
            headerBinding.llVipNotice.isVisible = groupInfo?.ownerId == UserCenter.currUid

        }
        headerBinding.groupNameTv.text = groupInfo?.groupName
        binding.groupNameTv1.text = groupInfo?.groupName
        // A null adapter marks the first bind. The adapter, header and empty view are set up once,
        // because adding the header again on later passes would stack copies above the list.
        if (binding.mRecyclerView.adapter == null) {
            binding.mRecyclerView.adapter = userAdapter
            binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Inflated against the RecyclerView for layout params but not attached. Title,
            // subtitle and button start hidden, and setGroupLabelScreen shows the title only while
            // a filter is active.
            emptyView = LayoutInflater.from(context).inflate(
                io.telnonor.lite.sinkmodule.R.layout.layout_im_empty, binding.mRecyclerView, false
            )
            emptyView?.findViewById<UTTextView>(io.telnonor.lite.sinkmodule.R.id.empty_tv_title)?.isVisible = false
            emptyView?.findViewById<UTTextView>(io.telnonor.lite.sinkmodule.R.id.empty_tv_subtitle)?.isVisible = false
            emptyView?.findViewById<UTButton>(io.telnonor.lite.sinkmodule.R.id.empty_btn_action)?.isVisible = false
            emptyView?.setPadding(24.dp, 120.dp, 24.dp, 0)

            // Keeps the header above the empty view when the filtered list has no members, so the
            // header buttons stay reachable.
            userAdapter.headerWithEmptyEnable = true
            userAdapter.setEmptyView(emptyView!!)
            userAdapter.addHeaderView(headerView)
        }
        // Distance is computed only when latitude and longitude are both non-zero. For example,
        // lat 0.0 with lng 10.0 gives 0.0 without calling getUserDistance.
        val distance = if ((groupInfo?.latitude ?: 0.0) != 0.0 && (groupInfo?.longitude ?: 0.0) != 0.0) {
            IMConversationView.getUserDistance(
                LatAndLng(
                    groupInfo?.latitude ?: 0.0, groupInfo?.longitude ?: 0.0
                )
            )
        } else 0.0
        // placeName is preferred. formattedAddress is used only when placeName is null, and an
        // empty placeName is still taken.
        val builder = if (groupInfo?.addressData?.placeName != null) {
            groupInfo?.addressData?.placeName
        } else {
            groupInfo?.addressData?.formattedAddress
        }
        // With no address text, both the address and the distance are hidden. Otherwise the
        // distance is shown formatted by MetersUnitUtils, including 0.0 for a group without
        // coordinates.
        if (builder.isNullOrEmpty()) {
            headerBinding.tvGroupAddress.isVisible = false
            headerBinding.tvDistance.isVisible = false
        } else {
            headerBinding.tvGroupAddress.isVisible = true
            headerBinding.tvDistance.isVisible = true
            if (groupInfo?.addressData != null) {
                headerBinding.tvGroupAddress.text = builder
            } else {
                headerBinding.tvDistance.visibility = View.GONE
            }
            headerBinding.tvDistance.text = MetersUnitUtils.getShowDistance(distance)
        }
        headerBinding.groupAvatar.isVisible = true
        headerBinding.groupAvatar.showGroupAvatar(
            groupInfo?.groupAvatar, customAvatar = groupInfo?.customAvatar
        )
        // The owner always gets the name edit button and gets the photo hint only while there is
        // no custom avatar. For others, the group's ownerChange flag decides: when true both
        // controls are hidden, otherwise both follow the owner's rules.
        if (groupInfo?.ownerId == KVUser.getUserId()) {
            headerBinding.editNameBnt.isVisible = true
            headerBinding.photoView.isVisible = groupInfo?.customAvatar.isNullOrBlank()
        } else {
            val how = groupInfo?.groupConfig?.ownerChange == true

            if (how) {
                headerBinding.editNameBnt.isVisible = false
                headerBinding.photoView.isVisible = false
            } else {
                headerBinding.photoView.isVisible = groupInfo?.customAvatar.isNullOrBlank()
                headerBinding.editNameBnt.isVisible = true
            }
        }
        // The adapter is emptied before sortContacts, which is a suspend call, then gets the
        // sorted list, and the member count title is updated afterwards.
        userAdapter.setList(ArrayList())
        val sortContacts = sortContacts(groupUserList)
        userAdapter.setList(sortContacts)
        setMember()
        // The intro row (type 0) appears when the intro is non-empty or the viewer owns the group.
        // The notice row (type 1) follows the same rule with the notice text, so the owner always
        // sees both rows and can fill them in.
        val noticeIntroList = ArrayList<IMGroupNoticeIntroAdapter.NoticeIntro>()
        if (!groupInfo?.intro.isNullOrEmpty() || groupInfo?.ownerId == UserCenter.currUid) {
            noticeIntroList.add(
                IMGroupNoticeIntroAdapter.NoticeIntro(
                    "gather_set_description".i18n(),
                    0, groupInfo?.intro, null
                )
            )
        }
        if (!(groupInfo?.noticeData?.notice.isNullOrEmpty()) || groupInfo?.ownerId == UserCenter.currUid) {
            noticeIntroList.add(
                IMGroupNoticeIntroAdapter.NoticeIntro(
                    "circle_notice_title".i18n(),
                    1, groupInfo?.noticeData?.notice ?: "", groupInfo?.noticeData
                )
            )
        }
        // With neither row present, the header's notice list is hidden.
        headerBinding.rvGroupNotice.isVisible = noticeIntroList.size > 0
        mNoticeIntroAdapter.setNewInstance(noticeIntroList)
    }


    override fun initListener() {
        super.initListener()
        headerBinding.llVipNotice.forbidSimulateClick()
        // The owner's member limit: its expansion page (the "zk/group-vip-notice" link opens no page).
        headerBinding.llVipNotice.setOnClickListener(GroupExpandClickListener(headerBinding.llVipNotice, 800L, this))
        headerBinding.llGroupLabelScreen.forbidSimulateClick()
        // Does nothing until groupInfo has loaded, because the label screen page needs the group
        // object.
        headerBinding.llGroupLabelScreen.singleClick {
            groupInfo?.let { NavService.imNav.openGroupLabelScreenFragment("group-setting", it) }
        }
        headerBinding.editNameBnt.forbidSimulateClick()
        // Editing is allowed only when the current user owns the group and ownerChange is not
        // true. A non-owner who sees the button because ownerChange is false still gets the hint
        // popup.
        headerBinding.editNameBnt.singleClick {
            if (groupInfo?.ownerId == KVUser.getUserId() && groupInfo?.groupConfig?.ownerChange != true) {
                groupInfo?.let { NavService.imNav.openGroupEditNicknameFragment("", it) }
            } else {
                showEditNameHint()
            }
        }
        headerBinding.groupNameTv.forbidSimulateClick()
        // Same rule as the edit button, applied to taps on the header name.
        headerBinding.groupNameTv.singleClick {
            if (groupInfo?.ownerId == KVUser.getUserId() && groupInfo?.groupConfig?.ownerChange != true) {
                groupInfo?.let { NavService.imNav.openGroupEditNicknameFragment("", it) }
            } else showEditNameHint()
        }
        headerBinding.moreImage.forbidSimulateClick()
        headerBinding.moreImage.singleClick {
            // The owner's ⋯ leads to the group's about page (approval, labels, dissolving), which the page listens to.
            if (groupInfo?.ownerId == KVUser.getUserId()) { NavService.imNav.openGroupAboutFragment("group-setting", groupInfo!!); return@singleClick }
            // Everyone but the owner reaches this point. They get moreItem, which holds report and
            // leave group.
            val items = ArrayList<MenuSelectorInfo>()
            if (groupInfo?.ownerId != KVUser.getUserId()) items.addAll(moreItem)
            // The dialog's backdrop is a blurred, circle-clipped snapshot of the whole page.
            val bitmap = ImageUtils.view2Bitmap(binding.root).fastblur(25).clipCircle()
            UTMenuSelectorDialog.showUTMenuSelectorDialog(
                this, items, MenuSelectorInfo(
                    ActionInfoType.CANCEL, "common_popup_cancel_button".i18n()
                ), title = null, x = 0f, y = 0f.dp, bitmap = bitmap
            ).setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
                override fun onMenuItemClick(info: MenuSelectorInfo) {
                    when (info.type) {
                        ActionInfoType.QUIT_GROUP -> {
                            // When UserCenter says the viewer is the owner, leaving is refused
                            // with a one-button tip. Otherwise the quit dialog gets the group id
                            // and name.
                            if (groupInfo?.ownerId == UserCenter.currUid) {
                                TipsPopup(requireContext(), this@IMGroupSettingFragment).apply {
                                    setType(1)
                                    setTitle("circle_owner_no_quit".i18n())
                                    hiedContent()
                                    setOk("common_gotIt_button".i18n())
                                    setOkClick { it.dismiss() }
                                    showPopupWindow()
                                }
                            } else groupInfo?.let {
                                QuitGroupDialog.showFragment(
                                    this@IMGroupSettingFragment, groupId, it.groupName
                                )
                            }
                        }

                        ActionInfoType.REPORT -> groupInfo?.let {
                            // The report flow receives the whole loaded group object.
                            NavService.appNav.startReport(it)
                        }

                        ActionInfoType.CANCEL -> {}
                        else -> {}
                    }
                }
            })
        }

        headerBinding.shareBnt.forbidSimulateClick()
        headerBinding.shareBnt.singleClick {
            groupInfo?.let {
                NavService.imNav.openIMGroupShare("", it)
            }
        }
        headerBinding.addFriendBnt.forbidSimulateClick()
        headerBinding.addFriendBnt.singleClick {
            addFriendToGroup()
        }

        headerBinding.privacyBnt.forbidSimulateClick()
        headerBinding.privacyBnt.singleClick {
            updatePrivacyPermission()
        }

        headerBinding.muteBnt.forbidSimulateClick()
        headerBinding.muteBnt.singleClick {
            updateMutePermission()
        }

        headerBinding.groupAvatar.forbidSimulateClick()
        // Only the owner may open the avatar menu. Others get the "circle_owner_no_edit" toast.
        headerBinding.groupAvatar.singleClick {
            if (groupInfo?.ownerId == KVUser.getUserId()) {
                showAvatarModifyDialog()
            } else "circle_owner_no_edit".i18n().toast()
        }
        // Rows carry type 0 for intro and 1 for notice, as built in bindUI.
        mNoticeIntroAdapter.setOnItemClickListener { adapter, view, position ->
            val noticeIntro =
                adapter.data[position] as IMGroupNoticeIntroAdapter.NoticeIntro

            if (noticeIntro.type == 0) {
                // Non-owners do nothing when the intro is null. An empty but non-null intro still
                // opens the page.
                if (groupInfo?.intro == null && UserCenter.currUid != groupInfo?.ownerId) return@setOnItemClickListener

                NavService.imNav.openGroupIntroFragment("", groupInfo!!)
            } else if (noticeIntro.type == 1) {
                if (groupInfo?.noticeData == null && UserCenter.currUid != groupInfo?.ownerId) {
                    return@setOnItemClickListener
                }
                // The notice page is opened by group id, unlike the intro page, which takes the
                // group object.
                NavService.imNav.openGroupNoticeFragment("", groupId)
            }
        }

        //禁止滚动
        var varPosition = 0
        // Tracks the first visible position in varPosition. During any drag or fling, once that
        // position differs from the stored one, the new value is saved and scrolling stops. For
        // example, from 0, reaching item 1 stops the scroll and stores 1.
        binding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val foundFirstVisibleItemPosition =
                    (binding.mRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (varPosition != foundFirstVisibleItemPosition) {
                        varPosition = foundFirstVisibleItemPosition
                        recyclerView.stopScroll()
                    }
                }
            }
        })

        //群信息更新
        LiveEventBus.get<UpdateGroupInfoEvent>("group_info_update").observe(viewLifecycleOwner) {
            // Acts only on renames of the loaded group. It updates both name views and persists
            // the new name in the group table, without a network sync.
            if (it.groupName != null && groupInfo != null && it.groupId == groupInfo?.groupId) {
                groupInfo?.groupName = it.groupName ?: ""
                headerBinding.groupNameTv.text = groupInfo?.groupName
                binding.groupNameTv1.text = groupInfo?.groupName
                launch {
                    IMMgr.db.groupDao().updateGroupName(it.groupId, it.groupName)
                }
            }
        }
        //群简介更新
        LiveEventBus.get<Any>("group_intro_update").observe(viewLifecycleOwner) {
            // An intro change triggers a full resync and rebind. A failed sync is ignored, with no
            // toast, so the old data stays on screen.
            launch {
                val result = requireModule<GroupModule>()
                    .syncGroupInfo(groupId = groupId, isFullyUpdated = true)
                if (result is ApiResult.Success) {
                    groupInfo = result.data
                    bindUI()
                }
            }
        }
        // Observed with the fragment itself as the lifecycle owner, unlike the other observers,
        // which use viewLifecycleOwner. The Long payload is not read, and any post resyncs this
        // page's group.
        LiveEventBus.get<Long>("group_upate_group_info").observe(this) {
            launch {
                val result = requireModule<GroupModule>()
                    .syncGroupInfo(groupId = groupId, isFullyUpdated = true)
                if (result is ApiResult.Success) {
                    groupInfo = result.data
                    bindUI()
                }
            }
        }
        // This second observer on "group_info_update" handles added members and a new avatar. The
        // name observer above handles renames.
        LiveEventBus.get<UpdateGroupInfoEvent>("group_info_update").observe(viewLifecycleOwner) {
            if (!it.addUserList.isNullOrEmpty() && it.groupId == groupInfo?.groupId) {
                launch {
                    // Reads every stored member and keeps those whose uid is in addUserList.
                    // addMemberToList skips anyone already listed, then the merged list is
                    // re-sorted and recounted.
                    val members = requireModule<GroupModule>().getGroupMember(groupId) ?: ArrayList()
                    val data = ArrayList(userAdapter.data)
                    members.filter { member -> it.addUserList?.contains(member.getUid()) == true }
                        .forEach { member -> addMemberToList(data, member) }
                    userAdapter.setList(sortContacts(data))
                    setMember()
                }
            }
            // Stores the new custom avatar and hides the photo hint, matching bindUI's rule that
            // the hint shows only without a custom avatar. uploadImage posts this event after a
            // successful avatar change.
            if (it.groupId == groupId && !it.groupAvatar.isNullOrBlank()) {
                groupInfo?.customAvatar = it.groupAvatar
                headerBinding.groupAvatar.showGroupAvatar(
                    groupInfo?.groupAvatar, customAvatar = it.groupAvatar
                )
                headerBinding.photoView.isVisible = false
            }
        }
        // Same merge as the addUserList branch above, for events posted under "group_member_add".
        LiveEventBus.get<UpdateGroupInfoEvent>("group_member_add").observe(viewLifecycleOwner) {
            if (!it.addUserList.isNullOrEmpty() && it.groupId == groupInfo?.groupId) {
                launch {
                    val members = requireModule<GroupModule>().getGroupMember(groupId) ?: ArrayList()
                    val data = ArrayList(userAdapter.data)
                    members.filter { member -> it.addUserList?.contains(member.getUid()) == true }
                        .forEach { member -> addMemberToList(data, member) }
                    userAdapter.setList(sortContacts(data))
                    setMember()
                }
            }
        }
        // Patches the star flag (1 or 0) on the matching member's contact entry and redraws only
        // that item. Members without a contact entry are left unchanged.
        LiveEventBus.get<FriendInfo>("update_user_star").observe(viewLifecycleOwner) { info ->
            userAdapter.data.forEachIndexed { index, groupMemberInfo ->
                if (groupMemberInfo.getUid() == info.userId) {
                    groupMemberInfo.contactEntity?.star = if (info.star) 1 else 0
                    userAdapter.notifyItemChanged(index)
                }
            }
        }
        // A null remark is stored as "", which clears it.
        LiveEventBus.get<FriendInfo>("update_user_remark").observe(viewLifecycleOwner) { info ->
            userAdapter.data.forEachIndexed { index, groupMemberInfo ->
                if (groupMemberInfo.getUid() == info.userId) {
                    groupMemberInfo.contactEntity?.remarkName = info.remark ?: ""
                    userAdapter.notifyItemChanged(index)
                }
            }
        }
        // Any user info change reloads group and members without the loader, because isLoad is
        // false.
        LiveEventBus.get<Any>("update_user_info").observe(viewLifecycleOwner) {
            launch {
                getGroupInfo(false)
            }
        }
        LiveEventBus.get<Long>("group_disband").observe(viewLifecycleOwner) {
            if (it == groupInfo?.groupId) {
                finish()
            }
        }

        // second is ownerChange and third is openAudit. Nothing is rebound, so the edit controls
        // keep their visibility until the next bindUI. The click handlers read the flag live.
        LiveEventBus.get<Triple<Long, Boolean?, Boolean?>>("update_group_config").observe(viewLifecycleOwner) {
            if (it.first == groupId) {
                groupInfo?.groupConfig?.ownerChange = it.second
                groupInfo?.groupConfig?.openAudit = it.third
            }
        }
        // The Boolean carries no group id, so it is written to whichever group is loaded.
        LiveEventBus.get<Boolean>("update_group_permission").observe(viewLifecycleOwner) {
            groupInfo?.permissionConfig?.contract = it
        }
        // Only ever sets ownerChange to true. Clearing it comes through "update_group_config".
        LiveEventBus.get<Long>("update_group_edit_name_permission").observe(viewLifecycleOwner) {
            if (it == groupInfo?.groupId) groupInfo?.groupConfig?.ownerChange = true
        }
        LiveEventBus.get<Pair<Long, Any?>>("quit_group_event").observe(viewLifecycleOwner) {
            if (it.first == groupId) finish()
        }
        LiveEventBus.get<Any>("group_notice_update").observe(viewLifecycleOwner) {
            launch {
                val result = requireModule<GroupModule>()
                    .syncGroupInfo(groupId = groupId, isFullyUpdated = true)
                if (result is ApiResult.Success) {
                    groupInfo = result.data
                    bindUI()
                }
            }
        }

        // The LatAndLng payload is not read. The page resyncs so that address and distance come
        // from the server.
        LiveEventBus.get<LatAndLng>("update_group_location").observe(viewLifecycleOwner) {
            launch {
                val result = requireModule<GroupModule>()
                    .syncGroupInfo(groupId = groupId, isFullyUpdated = true)
                if (result is ApiResult.Success) {
                    groupInfo = result.data
                    bindUI()
                }
            }
        }

        LiveEventBus.get<Any>("group_public_update").observe(viewLifecycleOwner) {
            launch {
                val result = requireModule<GroupModule>()
                    .syncGroupInfo(groupId = groupId, isFullyUpdated = true)
                if (result is ApiResult.Success) {
                    groupInfo = result.data
                    bindUI()
                }
            }
        }

        // Saves the pair's second value as JSON under this group's key, for example [3, -1]
        // becomes "[3,-1]". It then reloads, so the filter is applied to the database members.
        LiveEventBus.get<Pair<Any?, Any?>>("update_group_member_label_screen").observe(viewLifecycleOwner) {
            UTSPStore.put("group_label_screen${groupId}", Gson().toJson(it.second))
            loadUsersFromDb()
        }

        // Label changes for this group arrive here. Add and remove are ignored by this page.
        requireModule<GroupModule>().addMemberChangeListener(this,
            object : GroupModule.OnMemberChange {
                override fun onAdd(contact: ContactEntity) {}
                override fun onRemove(uid: Long) {}
                override fun onLabelChange(
                    type: Int,
                    groupId: Long,
                    uid: Long?,
                    tagData: NotifyExtTagCategory?,
                    tagParent: NotifyExtTagParent?
                ) {
                    if (type == GroupSysMsgType.CLOSE_GROUP_LABEL.type) {
                        // The groupId parameter shadows the field. Events for other groups, or
                        // those arriving before groupInfo has loaded, return early.
                        val gi = groupInfo?.takeIf { it.groupId == groupId } ?: return
                        // Closing labels drops the category and every member's tag, and clears the
                        // saved filter. getCacheLabelScreen then yields an empty list, so the
                        // reload shows all members.
                        gi.tagCategory = null
                        gi.groupUsers?.forEach {
                            it.tagInfo = null
                        }
                        UTSPStore.put("group_label_screen${groupId}", "")
                        loadUsersFromDb()
                    } else if (type == GroupSysMsgType.OPEN_GROUP_LABEL.type || type == GroupSysMsgType.UPDATE_GROUP_LABEL.type) {
                        val gi = groupInfo?.takeIf { it.groupId == groupId } ?: return
                        // Opening or updating labels installs the new category from tagParent and
                        // wipes all member tags and the saved filter, because old label ids may no
                        // longer apply.
                        gi.tagCategory = GroupRet.TagCategory(
                            categoryId = tagParent?.categoryId?.toLong(),
                            categoryName = tagParent?.categoryName,
                            useAvatar = tagParent?.useAvatar
                        )
                        gi.groupUsers?.forEach {
                            it.tagInfo = null
                        }
                        UTSPStore.put("group_label_screen${groupId}", "")
                        loadUsersFromDb()
                    } else if (type == GroupSysMsgType.SETTING_GROUP_LABEL.type) {
                        val gi = groupInfo?.takeIf { it.groupId == groupId } ?: return
                        // Setting a label assigns tagData's fields to the one member whose userId
                        // equals uid, then reloads so the filter sees the change.
                        gi.groupUsers?.forEach {
                            if (it.userId == uid) {
                                it.tagInfo = GroupRet.UserTagInfo(
                                    categoryId = tagData?.categoryId,
                                    tagId = tagData?.tagId,
                                    tagName = tagData?.tagName,
                                    icon = tagData?.icon,
                                    color = tagData?.color
                                )
                            }
                        }
                        loadUsersFromDb()
                    } else if (type == GroupSysMsgType.LOSE_PERSONAL_GROUP_LABEL.type) {
                        val gi = groupInfo?.takeIf { it.groupId == groupId } ?: return
                        // Losing a personal label goes through the same assignment as setting one,
                        // using whatever tagData the event carries.
                        gi.groupUsers?.forEach {
                            if (it.userId == uid) {
                                it.tagInfo = GroupRet.UserTagInfo(
                                    categoryId = tagData?.categoryId,
                                    tagId = tagData?.tagId,
                                    tagName = tagData?.tagName,
                                    icon = tagData?.icon,
                                    color = tagData?.color
                                )
                            }
                        }
                        loadUsersFromDb()
                    }
                }
            })
    }

    /**
     * Linear scan by uid, so a member posted twice, or one already shown, is added only once.
     */
    private fun addMemberToList(result: MutableList<GroupMemberInfo>, member: GroupMemberInfo) {
        if (result.none { it.getUid() == member.getUid() }) {
            result.add(member)
        }
    }

    /**
     * Returns the saved label ids for this group. A missing key gives text that Gson parses to
     * null, and the !! then throws. That exception and malformed JSON are both caught and return
     * an empty list, which means no filter.
     */
    private fun getCacheLabelScreen(): List<Int> {
        return try {
            Gson().fromJson<List<Int>>(
                UTSPStore.getString("group_label_screen${groupId}") ?: "",
                object : TypeToken<List<Int>>() {}.type
            )!!
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
    }

    /**
     * The filter entry and its styling appear only when the group has a label category. With a
     * category, an active filter shows the colored icon, a two-color title gradient and a "no
     * member" empty-view title, while no filter shows the gray state. Without a category, the
     * entry is hidden.
     */
    private fun setGroupLabelScreen() {
        if (groupInfo?.tagCategory?.categoryId != null) {
            headerBinding.llGroupLabelScreen.let{
                if(it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
            val labelIds = getCacheLabelScreen()
            if (labelIds.isEmpty()) {
                emptyView?.findViewById<UTTextView>(R.id.empty_tv_title)?.isVisible = false
                headerBinding.imgLabelScreen.setBackgroundResource(R.mipmap.icon_group_label_screen_gray)
                GradientUtil.setHColors(
                    headerBinding.titleView,
                    intArrayOf(Color.parseColor("#99FFFFFF"), Color.parseColor("#99FFFFFF"))
                )
            } else {
                emptyView?.findViewById<UTTextView>(R.id.empty_tv_title)?.isVisible = true
                emptyView?.findViewById<UTTextView>(R.id.empty_tv_title)?.text =
                    "circle_filter_no_member".i18n()
                headerBinding.imgLabelScreen.setBackgroundResource(R.mipmap.icon_group_label_screen)
                GradientUtil.setHColors(
                    headerBinding.titleView,
                    intArrayOf(Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"))
                )
            }
        } else {
            emptyView?.findViewById<UTTextView>(R.id.empty_tv_title)?.isVisible = false
            headerBinding.llGroupLabelScreen.let {
                if(it.visibility == View.VISIBLE) it.visibility = View.GONE
            }
            GradientUtil.setHColors(
                headerBinding.titleView,
                intArrayOf(Color.parseColor("#99FFFFFF"), Color.parseColor("#99FFFFFF"))
            )
        }
    }

    // 仅拥有者有权限
    private fun removeGroupUser(
        data: GroupMemberInfo, userInfoActionPop: UTMenuSelectorDialog
    ) {
        // Shows the loader and deletes the one member through GroupModule. On success it removes
        // the row, recounts and posts a prompt with the member's display name to
        // "key_group_prompt". On failure it toasts. The loader and menu dialog are closed in both
        // cases.
        launch {
            ViewLoading.show(requireContext())
            val result = requireModule<GroupModule>().groupDeleteUser(groupId, listOf(data.getUid()))
            if (result is ApiResult.Success) {
                userAdapter.remove(data)
                setMember()
                LiveEventBus.get<String>("key_group_prompt").post(
                    "circle_group_remove_prompt".i18nArgs(data.getShowUserName())
                )
            } else ToastUtils.showNetWorkError()
            ViewLoading.dismiss(requireContext())
            userInfoActionPop.finish()
        }
    }

    /**
     * The labels are resolved once, when the fragment instance is constructed, not each time the
     * menu opens.
     */
    private val moreItem = arrayListOf(
        MenuSelectorInfo(
            ActionInfoType.REPORT, "common_report_title".i18n()
        ), MenuSelectorInfo(
            ActionInfoType.QUIT_GROUP, "circle_leave_title".i18n()
        )
    )

    /**
     * Offers camera or album as the source of the new group avatar. The camera entry leads to
     * selectAvatarByCamera, the photos entry to selectAvatarByPhotos.
     */
    internal fun showAvatarModifyDialog() {
        val list = arrayListOf(
            MenuSelectorInfo(
                ActionInfoType.GROUP_AVATAR_MODIFY_CAMERA, "common_camera_title".i18n()
            ), MenuSelectorInfo(
                ActionInfoType.GROUP_AVATAR_MODIFY_PHOTOS, "common_photos_title".i18n()
            )
        )
        val utMenuSelectorDialog = UTMenuSelectorDialog.showUTMenuSelectorDialog(
            this, list, MenuSelectorInfo(
                ActionInfoType.CANCEL, "common_popup_cancel_button".i18n()
            ), title = "circle_set_group_picture".i18n()
        )
        utMenuSelectorDialog.setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
            override fun onMenuItemClick(info: MenuSelectorInfo) {
                when (info.type) {
                    ActionInfoType.GROUP_AVATAR_MODIFY_CAMERA -> {
                        finish()
                        selectAvatarByCamera()
                    }

                    ActionInfoType.GROUP_AVATAR_MODIFY_PHOTOS -> {
                        finish()
                        selectAvatarByPhotos()
                    }

                    ActionInfoType.CANCEL -> finish()
                    else -> {}
                }
            }
        })
    }

    /**
     * After the media permission completes, opens a picker limited to one image. An empty result
     * does nothing, and a pick goes on to cropping.
     */
    private fun selectAvatarByPhotos() {
        MediaPermissionManage.requestPermission(
            this, fragmentLayoutId = -1, arrayListOf(
                MediaPermissionManage.PermissionType.MEDIA
            ), object : PermissionCallBack {
                override fun onComplete() {
                    MediaSelectManger.create(requireActivity()).setMaxCount(1)
                        .setSelectType(SelectMimeType.ofImage())
                        .beginSelect(object : MediaSelectListener {
                            override fun onResult(localMediaList: ArrayList<LocalMedia>) {
                                if (localMediaList.size > 0) {
                                    takePhotoFromAlbum(localMediaList)
                                }
                            }
                        })
                }
            })
    }

    /**
     * Asks for camera, record and media permissions together before opening the camera.
     */
    private fun selectAvatarByCamera() {
        MediaPermissionManage.requestPermission(
            this, fragmentLayoutId = -1, arrayListOf(
                MediaPermissionManage.PermissionType.CAMERA,
                MediaPermissionManage.PermissionType.RECORD,
                MediaPermissionManage.PermissionType.MEDIA
            ), object : PermissionCallBack {
                override fun onComplete() {
                    takePhotoFromCamera()
                }
            })
    }

    /**
     * Remembers the picked album item so a crop error in onActivityResult can fall back to the
     * original picture.
     */
    private var localMedia: LocalMedia? = null
    /**
     * Crops the first picked image into a new temporary .jpg at a 1:1 ratio. Up to Android P, the
     * path is treated as a file. Newer versions parse it as a URI string and build the output URI
     * with UriUtils. The request code UCrop.REQUEST_CROP routes the result to onActivityResult.
     */
    private fun takePhotoFromAlbum(result: java.util.ArrayList<LocalMedia>) {
        val localMedia1 = result.first()
        localMedia = localMedia1
        val cameraImageFile = File.createTempFile(System.currentTimeMillis().toString(), ".jpg")
        val uCrop = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            UCrop.of(
                Uri.fromFile(File(localMedia1.path)), Uri.fromFile(cameraImageFile),
                arrayListOf(localMedia1.path)
            )
        } else {
            UCrop.of(
                Uri.parse(localMedia1.path), UriUtils.file2Uri(cameraImageFile),
                arrayListOf(localMedia1.path)
            )
        }
        uCrop.setImageEngine(MyUCropImageEngine())
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        context?.let {
            options.setStatusBarColor(it.getColor(io.cybezo.core.R.color.light_100))
        }
        uCrop.withOptions(options)
        uCrop.withAspectRatio(1f, 1f)
        uCrop.start(requireContext(), this, UCrop.REQUEST_CROP)

    }

    /**
     * Opens the camera with a crop engine configured like the album path. The crop result is
     * handled in onActivityResult, and this listener's callbacks do nothing.
     */
    private fun takePhotoFromCamera() {
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
                uCrop.setImageEngine(MyUCropImageEngine())
                val options = UCrop.Options()
                options.setHideBottomControls(true)
                context?.let {
                    options.setStatusBarColor(it.getColor(io.cybezo.core.R.color.light_100))
                }
                uCrop.withOptions(options)
                uCrop.withAspectRatio(1f, 1f)
                uCrop.start(requireContext(), this@IMGroupSettingFragment, requestCode)

            }.forResult(object : OnResultCallbackListener<LocalMedia> {

                override fun onResult(result: ArrayList<LocalMedia>?) {
                }

                override fun onCancel() {}

            })
    }

    /**
     * operate 1 asks for camera-and-storage wording, and any other value asks for storage only.
     * Both callbacks close the hint fragment.
     */
    private fun showHasNoPermissionUI(operate: Int) {
        val hasNoPermissionFragment = HasNoTakePicturePermissionFragment()
        hasNoPermissionFragment.permissionType = (
            if (operate == 1) {
                HasNoTakePicturePermissionFragment.PermissionType.CAMERA_AND_STORAGE
            } else {
                HasNoTakePicturePermissionFragment.PermissionType.STORAGE
            }
        )
        navToFrag(hasNoPermissionFragment)
        hasNoPermissionFragment.show()
        hasNoPermissionFragment.mCallBack = (object : HasNoTakePicturePermissionFragment.CallBack {
            override fun onSetResume() {
                hasNoPermissionFragment.finish()
            }

            override fun onClickFinish() {
                hasNoPermissionFragment.finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the last fragment in the activity's manager has the tag
        // "PictureOnlyCameraFragment", finish() is called before the result is handled.
        if (requireActivity().supportFragmentManager.fragments.last().tag == "PictureOnlyCameraFragment") {
            finish()
        }

        // On a successful crop, the output URI is turned into a file, and that path is uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val results = data ?: return
            val resultUri = UCrop.getOutput(results) ?: return
            val file = UriUtils.uri2File(resultUri)
            uploadImage(file.absolutePath)
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            // After a crop error, the original picture is used only when it has a path and is
            // square with non-zero width. For example, 500x500 is uploaded uncropped, while
            // 500x400 gets the failure toast. localMedia is set only by the album path.
            if (!localMedia?.path.isNullOrEmpty() && localMedia?.width == localMedia?.height && localMedia?.width != 0) {
                ImageTools.useOriginalPic(this, localMedia?.path!!) {
                    uploadImage(it)
                }
                return
            }
            "common_operation_failed_toast".i18n().toast()
            data?.extras?.let {
                // From Android 13 (TIRAMISU), the typed getSerializable is used. Older versions
                // read the extra untyped with a safe cast.
                val cause = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        UCrop.EXTRA_ERROR, Throwable::class.java
                    )
                } else it[UCrop.EXTRA_ERROR] as? Throwable
                cause?.printStackTrace()
            }
        }
    }

    /**
     * Runs in lifecycleScope. It uploads the file, then sets the returned image id as the group
     * avatar. Every failure hides the progress view and returns. On success it posts the new image
     * URL to "group_info_update", and this page's own observer shows it.
     */
    private fun uploadImage(path: String) {
        lifecycleScope.launch {
            headerBinding.uploadPro.isVisible = true
            val result = UploadRepo.uploadImg(path, null)
            if (result !is ApiResult.Success) {
                ToastUtils.showNetWorkError()
                headerBinding.uploadPro.isVisible = false
                return@launch
            }
            val imgId = result.data.img?.imgId ?: ""
            // A blank image id counts as failure, because updateGroupInfo would have no image to
            // reference.
            if (imgId.isBlank()) {
                ToastUtils.showNetWorkError()
                headerBinding.uploadPro.isVisible = false
                return@launch
            }
            val uploadResult = TelnonorRepo.imApi.updateGroupInfo(
                UpdateGroupInfoRequest(groupId, avatarImgId = imgId)
            )
            if (uploadResult is ApiResult.ApiError) {
                // API code 15125 shows the edit-name hint, 10017 shows the bad-image hint, and any
                // other code shows the network toast.
                when (uploadResult.code) {
                    15125 -> showEditNameHint()
                    10017 -> showBadImageHint()
                    else -> ToastUtils.showNetWorkError()
                }
                headerBinding.uploadPro.isVisible = false
                return@launch
            }
            val data = (uploadResult as? ApiResult.Success)?.data
            // A Success result whose body does not say success is also treated as failure.
            if (data?.success != true) {
                ToastUtils.showNetWorkError()
                headerBinding.uploadPro.isVisible = false
                return@launch
            }
            headerBinding.uploadPro.isVisible = false
            LiveEventBus.get<UpdateGroupInfoEvent>("group_info_update")
                .post(UpdateGroupInfoEvent(groupId, groupAvatar = data.imgUrl))
        }
    }

    private fun showBadImageHint() {
        TipsPopup(requireContext(), this).apply {
            setType(1)
            setTitle("common_notification_title".i18n())
            setContent("rcp_pic_violation_message".i18n())
            setOk("common_ok_button".i18n())
            setOkClick {
                dismiss()
            }
            showPopupWindow()
        }
    }

    /**
     * Used by the name edit controls and by uploadImage's 15125 branch.
     */
    internal fun showEditNameHint() {
        TipsPopup(requireContext(), this).apply {
            setType(1)
            setTitle("circle_group_owner_set".i18n())
            hiedContent()
            setOk("common_ok_button".i18n())
            setOkClick {
                dismiss()
            }
            showPopupWindow()
        }
    }

    private fun updateMutePermission() {
        groupInfo?.let {
            // A missing config counts as not muted, so the first toggle asks for mute = true.
            val mute = !(it.permissionConfig?.mute ?: false)
            updateMutePermission(mute)
        }
    }

    private fun updatePrivacyPermission() {
        groupInfo?.let { gi ->
            val shareLocation = gi.permissionConfig?.openLocation ?: false
            if (shareLocation) {
                TipsPopup(requireContext(), this).apply {
                    setType(1)
                    setTitle("circle_nolonger_share".i18n())
                    hiedContent()
                    setOk("common_ok_button".i18n())
                    setOkClick {
                        it.dismiss()
                        Analyze.event("circle_share_location_cancel")
                        updateLocationPermission(false)
                    }
                    showPopupWindow()
                }
            } else {
                TipsPopup(requireContext(), this).apply {
                    setType(2)
                    setTitle("circle_share_loaction_title".i18n())
                    setContent("circle_share_loaction_note".i18n())
                    setRightText("common_confirm_title".i18n())
                    setLeftText("common_popup_cancel_button".i18n())
                    setRightClick {
                        it.dismiss()
                        val params = mutableMapOf<String, String>()
                        params["from"] = "settings"
                        Analyze.event("circle_share_location_confirm", params)
                        updateLocationPermission(true)
                    }
                    setLeftClick {
                        it.dismiss()
                    }
                    showPopupWindow()
                }
            }
        }
    }


    /**
     * Local state changes only when the result is Success and its SuccessRet says success. It then
     * sets the map animation flag, patches openLocation and the icon, and posts the change to
     * "group_info_update".
     */
    private fun updateLocationPermission(locationPermission: Boolean) {
        launch {
            ViewLoading.show(requireContext())
            val result = requireModule<GroupModule>()
                .updateGroupPermissionByGroupId(groupId, openLocation = locationPermission)
            if (result is ApiResult.Success && (result.data as SuccessRet).success == true) {
                requireModule<GroupModule>().setShowGroupMapAnimation(groupId, isShow = true)
                groupInfo?.permissionConfig?.openLocation = locationPermission
                headerBinding.privacyImage.setImageResource(
                    if (locationPermission) R.mipmap.ic_group_item_2_2 else R.mipmap.ic_group_item_2
                )
                LiveEventBus.get<UpdateGroupInfoEvent>("group_info_update").post(
                    UpdateGroupInfoEvent(groupId = groupId, openLocation = locationPermission)
                )
                if (locationPermission) {
                    val params = mapOf("from" to "detail")
                    Analyze.event("circle_share_location_confirm", params)
                }
            } else {
                ToastUtils.showNetWorkError()
            }
            ViewLoading.dismiss(requireContext())
        }
    }

    /**
     * Same success rule as updateLocationPermission. It also updates the button text and notifies
     * "key_mute_status_event_update" in addition to "group_info_update".
     */
    private fun updateMutePermission(mute: Boolean) {
        launch {
            ViewLoading.show(requireContext())
            val result = requireModule<GroupModule>()
                .updateGroupPermissionByGroupId(
                    groupId = groupId, mute = mute
                )
            if (result is ApiResult.Success && (result.data as SuccessRet).success == true) {
                groupInfo?.permissionConfig?.mute = mute
                headerBinding.muteBntImage.setImageResource(
                    if (mute) R.mipmap.ic_group_item_3_3 else R.mipmap.ic_group_item_3
                )
                headerBinding.muteBntText.text =
                    (if (mute) "im_unmute_title" else "im_mute_title").i18n()
                LiveEventBus.get<UpdateGroupInfoEvent>("group_info_update")
                    .post(UpdateGroupInfoEvent(groupId = groupId, mute = mute))
                LiveEventBus.get<MuteLiveBusEventInfo>("key_mute_status_event_update")
                    .post(MuteLiveBusEventInfo(1, groupId, mute))
            } else {
                ToastUtils.showNetWorkError()
            }
            ViewLoading.dismiss(requireContext())
        }
    }

    /**
     * Needs loaded group info. The selectable count is the group's uplimit, or 50 when unset,
     * minus the current members. For example, uplimit 100 with 37 members allows 63. Current
     * members cannot be selected.
     */
    internal fun addFriendToGroup() {
        groupInfo ?: return
        launch {
            val alreadySelectList = requireModule<GroupModule>().getGroupMember(groupId) ?: ArrayList()
            SelectFriendManage.create(this@IMGroupSettingFragment)
                .setMaxSelectHintString("circle_unable_create".i18n())
                .setMaxSelectFriendCount(
                    (groupInfo?.groupConfig?.uplimit ?: 50) - alreadySelectList.size
                )
                .isShowFriendStar(true)
                .setTitleName("common_upal_title".i18n())
                .setIsShowSoftKeyboard(true)
                .setUnSelectFriend(alreadySelectList.map { it.getUid() }.toArrayList())
                .setMaxSelectHintString("circle_unable_create".i18n())
                .setIsShowRainbow(true)
                .startSelect(AddFriendToGroupSelectListener(this@IMGroupSettingFragment))
        }
    }

    /**
     * After the tip is dismissed, opens the group share page so the group can be shared instead.
     */
    internal fun showInviteDialog() {
        TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
            .setType(1).setTitle("group_apvl_addfailed_popup".i18n())
            .setContent("group_apvl_addfailed_note".i18n())
            .setOk("common_ok_button".i18n()).setOkClick {
                it.dismiss()
                groupInfo?.let { gi ->
                    NavService.imNav.openIMGroupShare("", gi)
                }
            }.showPopupWindow()
    }

    /**
     * The loader is dismissed before branching, so each outcome only adds its own message. A
     * Success with an empty successUserIds list falls into the else branch, where only ApiError
     * results show anything.
     */
    internal fun addFriendToGroupByNet(addMember: ArrayList<ContactEntity>) {
        launch {
            ViewLoading.show(requireContext())
            val groupId = groupId
            val userIds = addMember.map { it.uid }
            val resultFlow = TelnonorRepo.imApi.addUserToGroup(
                AddUserToGroupRequest(groupId, userIds.toArrayList())
            )
            ViewLoading.dismiss(requireContext())
            if (resultFlow is ApiResult.Success && resultFlow.data.successUserIds.size > 0) {
                val sessionModule = requireModule<SessionModule>()
                val session = sessionModule.getGroupSessionByGroupId(groupId)
                // Failed members are those whose uid is not among successUserIds. Their names are
                // joined with commas, and the trailing comma is cut off, so "A,B," becomes "A,B"
                // in the local system message.
                val failedList = addMember.filter {
                    resultFlow.data.successUserIds.indexOf(it.uid) == -1
                }
                if (session != null && failedList.isNotEmpty()) {
                    val sb = StringBuffer()
                    failedList.forEach {
                        sb.append(it.showUserName).append(",")
                    }
                    IMSendMessageHelper.sendLocalSysMessage(
                        "circle_unable_add".i18nArgs(sb.substring(0, sb.length - 1)), session
                    )
                }
                // Posting the successful ids lets the addUserList observer merge the new rows and
                // update the count.
                LiveEventBus.get<UpdateGroupInfoEvent>("group_info_update")
                    .post(UpdateGroupInfoEvent(groupId, addUserList = resultFlow.data.successUserIds))
            } else {
                if (resultFlow is ApiResult.ApiError) {
                    when (resultFlow.code) {
                        15125 -> showInviteDialog()
                        10006 -> context?.let {
                            TipsPopup(it, this@IMGroupSettingFragment).apply {
                                setType(1)
                                setTitle("common_tips_title".i18n())
                                setContent("im_group_invite_error".i18n())
                                setOk("common_gotIt_button".i18n())
                                setOkClick {
                                    it.dismiss()
                                }
                                showPopupWindow()
                            }
                        }

                        else -> ToastUtils.showNetWorkError()
                    }
                }
            }
        }
    }

    /**
     * Sets each member's school list and distance as a side effect, then returns a new list sorted
     * by distance in ascending order. sortedBy is stable, so members at equal distance keep their
     * input order.
     */
    private suspend fun sortContacts(contactList: List<GroupMemberInfo>): List<GroupMemberInfo> {
        contactList.forEach {
            it.groupMember.passSchool = it.groupMember.getSchoolPassList()
            it.groupMember.distance = IMConversationView.getUserDistance(it.getUid())
        }
        return contactList.sortedBy { it.groupMember.distance }
    }
}
