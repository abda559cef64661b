/*
 * Shows a modal share sheet that lists share channels found through ServiceLoader and a strip of
 * contacts and groups, then sends the provider's share data to whichever target the user picks.
 * handleData runs first. It shows a loading view and hides the download button when the provider
 * has no snapshot. It then starts shareChannel and handleFriendsAndGroup in coroutines and waits
 * 320 ms before revealing the sheet. Tiles carry their IShareWay, ContactEntity or GroupEntity in
 * the view tag, and each listener class receives this fragment, whose internal fields such as
 * choiceFriendList, choiceGroupList, beforeWay and linkWay it can reach. Before an image is sent,
 * haveAFriend and haveAGroup prune the chosen lists, and success is reported as a fragment result
 * bundle with SUCCESS set to true.
 */
package io.telnonor.lite.share

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.UriUtils
import com.github.promeg.pinyinhelper.Pinyin
import dagger.hilt.android.AndroidEntryPoint
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Contact
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.share.R
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseModalFragment::class)
@FragmentProvider(link = ["share_view_popup"])
open class ShareFragmentPopup : Hilt_ShareFragmentPopup() {
    /**
     * Values for shareToType: FRIEND keeps only contacts in the strip, GROUP keeps only groups,
     * and OTHER hides the strip entirely; any other value, such as FRIEND_GROUP, shows contacts
     * first and fills the remaining slots with groups.
     */
    companion object {
        const val SHARE_TO_TYPE_FRIEND = 0 //单独分享或发送消息到联系人
        const val SHARE_TO_TYPE_GROUP = 1 //单独分享或发送消息到群
        const val SHARE_TO_TYPE_FRIEND_GROUP = 2 //分享或发送消息到 群和联系人
        const val SHARE_TO_TYPE_OTHER = 3 //第三方分享
    }

    override fun getLayout(): Int = R.layout.share_fr_v2

    override val mBaseModalStyle: Int = 1

    override var isShowRainbowView = true

    /**
     * handleData calls showModalStyleWrapLazyDisplay once loading is done.
     */
    override var modalStyleWrapLazyDisplay = true

    /**
     * Produces the ShareData for a chosen way and performs the share; while it is null, no share
     * data is built and shareToFriendsImg stops early.
     */
    var shareProvider: IShareDataProvider<Any>? = null

    //要发送的分享数据
    var sendData: ShareData<Any>? = null
        get() {
            // When this is set, shareToFriendsImg sends it instead of asking shareProvider for
            // fresh data.
            return field
        }
        set(value) {
            field = value
        }
    /**
     * These are looked up lazily on first access, so nothing may touch them before the layout
     * exists.
     */
    val shareBtn by lazy { findViewById<View>(R.id.shareBtn) }
    val copyLinkShare by lazy { findViewById<View>(R.id.copyLinkShare) }
    val downloadShare by lazy { findViewById<View>(R.id.downloadShare) }
    val shareToFriendScHor by lazy { findViewById<View>(R.id.shareToFriendScHor) }
    val shareToWay by lazy { findViewById<LinearLayout>(R.id.shareToWay) }
    val shareBtnLay by lazy { findViewById<View>(R.id.shareBtnLay) }
    val shareToFriendSc by lazy { findViewById<LinearLayout>(R.id.shareToFriendSc) }
    /**
     * Caps how many contacts and how many groups go into the strip; a "more" tile is added when
     * the totals exceed this cap.
     */
    val moreCount = 10
    /**
     * Read once by handleFriendsAndGroup, so a subclass or caller must set it before handleData
     * runs.
     */
    open var shareToType: Int = SHARE_TO_TYPE_FRIEND

    /**
     * Each of the three action buttons gets forbidSimulateClick and its own listener class, built
     * from the view, 800 and this fragment.
     */
    override fun initListener() {
        super.initListener()
        shareBtn.forbidSimulateClick()
        shareBtn.setOnClickListener(
            ShareBtnClickListener(
                shareBtn, 800, this
            )
        )
        copyLinkShare.forbidSimulateClick()
        copyLinkShare.setOnClickListener(
            CopyLinkClickListener(
                copyLinkShare, 800, this
            )
        )
        downloadShare.forbidSimulateClick()
        downloadShare.setOnClickListener(
            SaveImageClickListener(
                downloadShare, 800, this
            )
        )
    }

    /**
     * Set by shareChannel to the way whose source equals the name stored by
     * ConfigUtil.getShareWay, unless that name is empty or is the MORE source.
     */
    internal var beforeWay: IShareWay? = null
    /**
     * The FRIENDS way, used to request share data for in-app sends; shareToFriendsImg returns
     * without sending while it is null.
     */
    private var friendWay: IShareWay? = null
    internal var linkWay: IShareWay? = null
    /**
     * Selections for the image send; haveAFriend and haveAGroup remove entries from these lists in
     * place.
     */
    internal var choiceFriendList: MutableList<ContactEntity> = mutableListOf()
    internal var choiceGroupList: MutableList<GroupEntity> = mutableListOf()
    /**
     * Decides whether handleFriendWay appends the "more" tile; handleFriendsAndGroup recomputes it
     * for each shareToType.
     */
    private var showFriendMore = true
    override suspend fun handleData() {
        super.handleData()
        ViewLoading.show(context)
        shareProvider?.apply {
            // Without a snapshot there is nothing to save, so the download button is hidden.
            if (!hasSnapshot()) {
                downloadShare.visibility = View.GONE
            }
        }

        // An empty list makes shareChannel accept every discovered way.
        shareChannel(emptyList())

        handleFriendsAndGroup()

        // Both loaders run in their own coroutines, so this fixed pause is the only wait before
        // the loading view closes; tiles may still be added after the sheet appears.
        delay(320L)
        ViewLoading.dismiss(context)
        showModalStyleWrapLazyDisplay()
    }

    internal val moreFriendList: MutableList<ContactEntity> = mutableListOf()
    //处理联系人,群
    fun handleFriendsAndGroup() {
        // Third-party-only sharing needs no in-app targets, so the whole strip is hidden and
        // nothing is loaded.
        if (shareToType == SHARE_TO_TYPE_OTHER) {
            shareToFriendScHor.visibility = View.GONE
            return
        }
        // If ContactModule or SessionModule is not registered in IMMgr.moduleMap, this logs the
        // fact and throws RuntimeException inside the coroutine.
        launch {
            val clazz = ContactModule::class
            var module = IMMgr.moduleMap[clazz]
            if (!IMMgr.moduleMap.containsKey(clazz)) {
                val errMsg = "no module:$clazz"
                CTLog.e("GETModule", errMsg)
                throw RuntimeException(errMsg + " reg")
            }
            val contactModule = module as ContactModule
            // Contacts whose userSysStatus is 1 are left out.
            val contactList = contactModule.getUserAllByDB(false).filter {
                it.contactEntity.userSysStatus != 1
            }

            val clazz2 = SessionModule::class
            var module2 = IMMgr.moduleMap[clazz2]
            if (!IMMgr.moduleMap.containsKey(clazz2)) {
                val errMsg = "no module:$clazz2"
                CTLog.e("GETModule", errMsg)
                throw RuntimeException(errMsg + " reg")
            }
            val sessionModule = module2 as SessionModule
            // Reads up to 1000 recent groups and keeps those with groupStatus 0 and
            // groupUserStatus 0.
            val groupedList =
                sessionModule.getRecentGroup(1000).filter { groupEntity -> groupEntity.groupStatus == 0 }
            val groupList = groupedList.filter {
                it.groupUserStatus == 0
            }
            val contactListSize = contactList.size
            val groupListSize = groupList.size
            // Example: 7 contacts and 5 groups give 12, which is more than 10, so the "more" tile
            // is planned.
            showFriendMore = if (contactListSize + groupListSize > moreCount) {
                true
            } else {
                false
            }

            if (contactListSize == 0 && groupListSize == 0) {
                // 既没有联系人 也没有群 隐藏列表
                showFriendMore = false
                shareToFriendScHor.visibility = View.GONE
            } else {
                val shareFriendAndGroupInfo = ShareFriendAndGroupInfo()
                // Contacts are ordered before the first ten are taken, so the order decides which
                // contacts appear.
                val handlingInteractiveSorting = handlingInteractiveSorting(contactList)
                val firstTenContacts =
                    handlingInteractiveSorting.take(moreCount) //take 在条数不足时不报错，只返回list所有条数。
                val firstTenGroup = groupList.take(moreCount)
                shareFriendAndGroupInfo.contact = firstTenContacts
                val min = firstTenContacts.size
                // Contacts take their slots first. With 4 contacts and FRIEND_GROUP, max is 4, so
                // up to 6 groups follow. With GROUP, max is 0, so up to 10 groups are kept. With
                // 10 contacts, number is 0, no branch matches and group stays null.
                val max = if (shareToType == SHARE_TO_TYPE_GROUP) 0 else min
                when (val number = moreCount - max) {
                    in 1..Int.MAX_VALUE -> {
                        shareFriendAndGroupInfo.group = firstTenGroup.take(number)
                    }
                }
                // Contacts only: the group list is dropped, "more" depends on the contact count
                // alone, and the strip is hidden when no contact qualifies.
                if (shareToType == SHARE_TO_TYPE_FRIEND) {
                    shareFriendAndGroupInfo.group = null
                    showFriendMore = contactListSize > moreCount
                    if (min == 0) {
                        shareToFriendScHor.visibility = View.GONE
                    }
                }
                // Groups only: the mirror of the branch above, using the group count.
                if (shareToType == SHARE_TO_TYPE_GROUP) {
                    shareFriendAndGroupInfo.contact = null
                    showFriendMore = groupListSize > moreCount
                    if (groupListSize == 0) {
                        shareToFriendScHor.visibility = View.GONE
                    }
                }
                handleFriendWay(shareFriendAndGroupInfo)
            }
        }
    }

    //分享渠道
    fun shareChannel(list: List<ShareWaySource>) {
        // The ServiceLoader is iterated on the IO dispatcher; the way lookups below it run on the
        // coroutine's own dispatcher.
        launch {
            val iService=  ServiceLoader.load(IShareWay::class.java)
            val shares = mutableListOf<IShareWay>()
            // Collects, into shares, the ways whose source appears in list, or every way when list
            // is empty, keeping only those whose isShow returns true for this context.
            withContext(Dispatchers.IO) {
                var allSource = false
                if (list.isNullOrEmpty()) {
                    allSource = true
                }
                val sourceNames = list.map { it.sourceName }
                iService.iterator().forEach {
                    val way = it
                    if (allSource || sourceNames.contains(way.shareWayInfo().source)) {
                        if (way.isShow(this@ShareFragmentPopup.requireContext())) {
                            shares.add(way)
                        }
                    }
                }
            }
            friendWay =
                iService.find { it.shareWayInfo().source == ShareWaySource.FRIENDS.sourceName }
            val beforeWayName = ConfigUtil.getShareWay()
            // A stored MORE choice is not restored as the previous way.
            if (beforeWayName.isNotEmpty() && beforeWayName != ShareWaySource.MORE.sourceName) {
                beforeWay =
                    iService.find { it.shareWayInfo().source == beforeWayName }
            }
            // View work happens on Main. handleWay receives every loaded way and applies its own
            // source and isShow filters.
            withContext(Dispatchers.Main) {
                iService.forEach { way ->
                    if (way.shareWayInfo().source == ShareWaySource.LINK.sourceName) {
                        linkWay = way
                    }
                }
                handleWay(iService.toList())
            }
        }
    }


    /**
     * Appends one tile per way to shareToWay and never clears it first, so calling this twice
     * duplicates tiles. LINK is only recorded in linkWay, and FRIENDS is skipped because the
     * contact strip covers it. The MORE tile gets an empty label and its own icon.
     */
    internal fun handleWay(shares: List<IShareWay>) {
        for (way in shares) {
            if (way.shareWayInfo().source == ShareWaySource.LINK.sourceName) {
                linkWay = way
            }
            if (way.shareWayInfo().source == ShareWaySource.LINK.sourceName || way.shareWayInfo().source == ShareWaySource.FRIENDS.sourceName) {
                continue
            }
            if (!way.isShow(requireContext())) {
                continue
            }
            val item =
                LayoutInflater.from(context)
                    .inflate(R.layout.share_item_v2, null)
            // WayClickListener can read the chosen way back from the view tag.
            item.tag = way

            val itemTxt = item.findViewById<UTTextView>(R.id.itemTxt)
            val itemIm = item.findViewById<ImageView>(R.id.itemIm)

            if (way.shareWayInfo().source == ShareWaySource.MORE.sourceName) {
                itemTxt.text = ""
            } else {
                itemTxt.text = i18n(way.shareWayInfo().title)
            }
            if (way.shareWayInfo().source == ShareWaySource.MORE.sourceName) {
                itemIm.setImageResource(R.mipmap.ic_share_more_new)
            } else {
                itemIm.setImageResource(way.shareWayInfo().icon)
            }

            shareToWay.addView(item)
            item.forbidSimulateClick()
            item.setOnClickListener(WayClickListener(item, 800, this))
        }
    }


    /**
     * Adds contact tiles, then group tiles, then an optional "more" tile to shareToFriendSc, in
     * that order; a null list adds no tiles of that kind.
     */
    private fun handleFriendWay(shares: ShareFriendAndGroupInfo) {
        if (shares.contact != null) {
            val contacts = shares.contact
            if (contacts != null) {
                for (contact in contacts) {
                    val item =
                        LayoutInflater.from(context)
                            .inflate(R.layout.share_item_heaer, null)
                    val itemName = item.findViewById<UTTextView>(R.id.itemName)
                    val itemHeader = item.findViewById<AvatarOnlineImageView>(R.id.itemHeader)

                    // The remark name wins over the nickname when it is not empty; the same rule
                    // sets the label below.
                    val name = if (contact.contactEntity.remarkName.isNotEmpty()) {
                        contact.contactEntity.remarkName
                    } else {
                        contact.contactEntity.nickname
                    }
                    // The avatar URL is requested at 56 by 56 dp, which is the tile size.
                    itemHeader.setData(
                        getSizeUrl(
                            contact.contactEntity.avatar,
                            getDp(56), getDp(56)
                        ), name
                    )
                    itemName.text = if (contact.contactEntity.remarkName.isNotEmpty()) {
                        contact.contactEntity.remarkName
                    } else {
                        contact.contactEntity.nickname
                    }

                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.leftMargin = getDp(12)
                    layoutParams.rightMargin = getDp(12)
                    // FriendChoiceClickListener gets the view, 300 and this fragment; the entity
                    // in the tag identifies the contact.
                    item.tag = contact.contactEntity
                    item.forbidSimulateClick()
                    item.setOnClickListener(FriendChoiceClickListener(item, 300, this))

                    shareToFriendSc.addView(item, layoutParams)
                }
            }
        }
        if (shares.group != null) {
            val list = shares.group
            if (list != null) {
                for (groupEntity in list) {
                    val item =
                        LayoutInflater.from(context)
                            .inflate(R.layout.share_item_group_heaer, null)
                    val itemName = item.findViewById<UTTextView>(R.id.itemName)
                    val itemHeader = item.findViewById<GroupAvatarView>(R.id.itemHeader)

                    itemHeader.showGroupAvatar(groupEntity.groupAvatar, groupEntity.customAvatar)

                    itemName.text = groupEntity.groupName
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.leftMargin = getDp(12)
                    layoutParams.rightMargin = getDp(12)
                    // The GroupEntity in the tag identifies the group for GroupClickListener.
                    item.tag = groupEntity
                    item.forbidSimulateClick()
                    item.setOnClickListener(GroupClickListener(item, 300, this))

                    shareToFriendSc.addView(item, layoutParams)
                }
            }
        }

        // The "more" tile reuses the contact layout, with the avatar made invisible so the space
        // is kept, and the moreFriend icon shown.
        if (!showFriendMore) {
            return
        }
        val item =
            LayoutInflater.from(context)
                .inflate(R.layout.share_item_heaer, null)
        val itemName = item.findViewById<UTTextView>(R.id.itemName)
        val moreFriend = item.findViewById<ImageView>(R.id.moreFriend)

        val itemHeader =
            item.findViewById<AvatarOnlineImageView>(R.id.itemHeader)

        itemHeader.visibility = View.INVISIBLE
        moreFriend.visibility = View.VISIBLE
        itemName.text = i18n("common_more_button")
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.leftMargin = getDp(12)
        layoutParams.rightMargin = getDp(12)

        item.forbidSimulateClick()
        item.setOnClickListener(FriendWayClickListener(item, 800, this))
        shareToFriendSc.addView(item, layoutParams)
    }

    // 分享消息到联系人
    private fun shareToFriendsMsg() {
        // Joins content and sharePath with a space into one text message sent only to
        // choiceFriendList; groups get an empty list. The sheet then reports success and closes.
        ViewLoading.show(context)
        launch {
            val sendData = friendWay?.let {
                shareProvider?.getShareData(it, autoFrom ?: "")
            }
            val content = "${sendData?.content} ${sendData?.sharePath}"
            IMSendMessageHelper.apply {
                sendShareTextMessage(content, listOf(), choiceFriendList.toList())
            }
            ToastUtils.showAppToast(i18n("common_shared_toast"))
            ViewLoading.dismiss(context)
            val bundle = Bundle()
            bundle.putBoolean("SUCCESS", true)
            setFragmentResult(bundle)
            closeModalFragment()
        }
    }

    //分享图片类的消息到联系人
    internal fun shareToFriendsImg() {
        // Prunes the selections, prefers the provider's own share, and otherwise falls back to
        // sending the image file through IMSendMessageHelper to the chosen contacts and groups.
        ViewLoading.show(context)
        launch {
            // Each check is awaited before the next starts, so the two never modify the selection
            // lists at the same time.
            val p1 = async { haveAFriend() }
            val persFlag = p1.await()
            val p2 = async { haveAGroup() }
            val groupFlag = p2.await()

            // Example: if every chosen contact fails the relation check and every chosen group was
            // filtered out, nothing is sent and a failure toast appears.
            if (!persFlag && !groupFlag) {
                toast(i18n("share_fail_toast"))
                ViewLoading.dismiss(context)
                return@launch
            }
            val shareData = if (sendData == null) {
                friendWay?.let { shareProvider?.getShareData(it, autoFrom ?: "") }
            } else sendData
            if (shareData == null || friendWay == null) {
                ViewLoading.dismiss(context)
                return@launch
            }
            // The pruned selections are written into msgData so that shareProvider.share sees the
            // final targets.
            shareData.msgData?.contactList = choiceFriendList
            shareData.msgData?.groupList = choiceGroupList
            // A true result means the provider handled the share itself, so the photo fallback
            // below is skipped.
            val r = shareProvider?.share(this@ShareFragmentPopup, friendWay!!, shareData, autoFrom ?: "")
            if (r == true) {
                val bundle = Bundle()
                bundle.putBoolean("SUCCESS", true)
                setFragmentResult(bundle)
                closeModalFragment()
                ViewLoading.dismiss(context)
                return@launch
            }
            // The image Uri is turned into a file because sendSharePhotoMessage takes an absolute
            // path.
            val filePath = UriUtils.uri2File(shareData.image)
            IMSendMessageHelper.apply {
                sendSharePhotoMessage(
                    filePath.absolutePath,
                    requireContext(),
                    listOf(),
                    choiceFriendList.toList(),
                    choiceGroupList
                )
            }
            ToastUtils.showAppToast(i18n("common_shared_toast"))
            friendWay?.let { shareAnalyzeEvent(it, shareData) }
            val bundle = Bundle()
            bundle.putBoolean("SUCCESS", true)
            setFragmentResult(bundle)
            closeModalFragment()
            ViewLoading.dismiss(context)
        }
    }

    //是否有一个是好友
    internal suspend fun haveAFriend(): Boolean {
        // Loads the stored contacts for the chosen uids and returns true when any of them has
        // relation 2. Loaded contacts with any other relation are removed from choiceFriendList.
        // Uids that getContacts does not return stay in the list, and a null result returns false
        // with no removals. Example: for chosen uids A and B, where A has relation 2 and B has 1,
        // B is removed and the result is true.
        val uidList = choiceFriendList.map { it.uid }
        val clazz = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(clazz)) {
            val errMsg = "no module:$clazz"
            CTLog.e("GETModule", errMsg)
            throw RuntimeException(errMsg + " reg")
        }
        val contactModule = IMMgr.moduleMap[clazz] as ContactModule
        val contactList = contactModule.getContacts(uidList) ?: return false
        var notNull = false
        for (contact in contactList) {
            if (contact.relation == 2) {
                notNull = true
            }
        }

        contactList.filter { contact -> contact.relation != 2 }
            .forEach { contact ->
                choiceFriendList.find { it.uid == contact.uid }?.let {
                    choiceFriendList.remove(it)
                }
            }

        return notNull
    }

    // 是否有一个是群
    internal suspend fun haveAGroup(): Boolean {
        // Rebuilds the valid groups (groupStatus not 1 and groupUserStatus 0, from up to 1000
        // recent ones) and drops any chosen group not among them. It returns whether any selection
        // is left, or false when getRecentGroup gives null.
        val groupIdList = choiceGroupList.map { it.groupId }
        val clazz = SessionModule::class
        if (!IMMgr.moduleMap.containsKey(clazz)) {
            val errMsg = "no module:$clazz"
            CTLog.e("GETModule", errMsg)
            throw RuntimeException(errMsg + " reg")
        }
        val sessionModule = IMMgr.moduleMap[clazz] as SessionModule
        val groupList =
            sessionModule.getRecentGroup(1000)?.filter { groupEntity -> groupEntity.groupStatus != 1 }
                ?.filter {
                    it.groupUserStatus == 0
                }?.toMutableList() ?: return false
        Log.e("ShareDebug", "group-> $groupList")
        // Leaves in groupList only the groups whose id is among the selected ids.
        groupIdList.forEach { id ->
            with(groupList.iterator()) {
                while (hasNext()) {
                    if (!groupIdList.contains(next().groupId)) {
                        remove()
                    }
                    Log.e("ShareDebug", "while")
                }
            }
        }
        choiceGroupList.filter { sel -> groupList.none { it.groupId == sel.groupId } }
            .forEach { groupEntity ->
                choiceGroupList.find { it.groupId == groupEntity.groupId }?.let {
                    choiceGroupList.remove(it)
                }
            }


        return choiceGroupList.size > 0
    }

    /**
     * Orders contacts by one key character taken from the first character of the display name. A
     * Chinese character gives the first letter of its Pinyin, an ASCII letter gives itself in
     * uppercase, and anything else, including an empty name, gives Char.MAX_VALUE and sorts last.
     * Example: "张三" gives 'Z' and "bob" gives 'B', so "bob" comes first; sortedWith is stable, so
     * equal keys keep their input order.
     */
    private fun sortContacts(contactList: List<Contact>): List<Contact> {
        val sortedList = contactList.sortedWith(Comparator { contact1, contact2 ->
            // 取显示名首字母：中文取拼音首字母，英文取大写字母，其他排在最后
            val name1 = if (contact1.contactEntity.remarkName.isNotEmpty()) {
                contact1.contactEntity.remarkName
            } else {
                contact1.contactEntity.nickname
            }
            val char1 = if (!name1.isNullOrEmpty()) {
                val first = name1.first().toString()
                if (isChinese(first)) {
                    Pinyin.toPinyin(first, "")[0].uppercaseChar()
                } else if (isEnglish(first)) {
                    name1[0].uppercaseChar()
                } else {
                    Char.MAX_VALUE
                }
            } else {
                Char.MAX_VALUE
            }

            val name2 = if (contact2.contactEntity.remarkName.isNotEmpty()) {
                contact2.contactEntity.remarkName
            } else {
                contact2.contactEntity.nickname
            }
            val char2 = if (!name2.isNullOrEmpty()) {
                val first = name2.first().toString()
                if (isChinese(first)) {
                    Pinyin.toPinyin(first, "")[0].uppercaseChar()
                } else if (isEnglish(first)) {
                    name2[0].uppercaseChar()
                } else {
                    Char.MAX_VALUE
                }
            } else {
                Char.MAX_VALUE
            }

            char1.compareTo(char2)
        })

        return sortedList
    }

    /**
     * Writes a distance into each contact's entity in place, using 0.0 when the friend has no
     * cached location. It then sorts by DistanceComparator and then by FriendScoreComparator;
     * because sortWith is stable, the second comparator decides the final order and the distance
     * order only breaks its ties.
     */
    private fun handlingInteractiveSorting(contactList: List<Contact>): List<Contact> {
        val contactListNew = mutableListOf<Contact>()
        for (contact in contactList) {
            val friendLatLngInfo =
                UserLocationManager.get()
                    ?.getLocalCacheUserData(contact.contactEntity.uid)

            val distance = if (friendLatLngInfo != null) {
                val userLatLng =
                    LatAndLng(
                        friendLatLngInfo.latitude,
                        friendLatLngInfo.longitude
                    )
                getUserDistance(userLatLng)
            } else {
                0.0
            }

            contact.contactEntity.distance = distance
            contactListNew.add(contact)

        }
        if (contactListNew.size > 1) {
            contactListNew.sortWith(DistanceComparator())
        }

        if (contactListNew.size > 1) {
            contactListNew.sortWith(FriendScoreComparator())
        }
        return contactListNew
    }


    /**
     *  通过计算返回距离
     */
    fun getUserDistance(userLatLng: LatAndLng): Double {
        var distance: Double = 0.0
        UserLocationManager.get()?.currentLocation?.let {
            val mLatLng =
                LatAndLng(
                    it.latitude,
                    it.longitude
                )
            distance = MapUtil.getGreatCircleDistance(
                mLatLng,
                userLatLng
            )
        }
        return distance
    }

    // 判断字符是否为中文
    private fun isChinese(text: String): Boolean {
        // The whole string must consist of characters in U+4E00 to U+9FA5, and callers pass a
        // single character.
        val pattern = "[\\u4E00-\\u9FA5]+".toRegex()
        return text.matches(pattern)
    }

    // 判断字符是否为英文
    private fun isEnglish(text: String): Boolean {
        // Only ASCII letters match; accented Latin letters fall through to Char.MAX_VALUE in
        // sortContacts.
        val pattern = "[a-zA-Z]+".toRegex()
        return text.matches(pattern)
    }


    /**
     * Any way other than FRIENDS logs "share_invite" with utm fields: the current user id, the
     * way's source, and autoFrom as the campaign. FRIENDS logs "share" with a target summary
     * instead. In both cases the provider may add fields to the map before it is sent.
     */
    internal suspend fun shareAnalyzeEvent(way: IShareWay, shareData: ShareData<*>) {
        if (way.shareWayInfo().source != ShareWaySource.FRIENDS.sourceName) {
            val map: HashMap<String, Any> = HashMap()
            val currUser = UserCenter.getInstance(BaseApplication.appContext).currUser
            map["utm_term"] = currUser?.id ?: ""
            map["utm_content"] = way.shareWayInfo().source
            map["utm_medium"] = "app_invited"
            map["utm_source"] = "app_invited"
            map["utm_campaign"] = autoFrom ?: ""
            //进行分享事件中参数补充
            shareProvider?.apply {
                buildAnalyzeData(map)
            }
            Analyze.event(
                "share_invite",
                map
            )
        } else {
            val map = HashMap<String, Any>()
            map["from"] = autoFrom ?: ""
            val friendTo = choiceFriendList.size
            // The group count comes from msgData.sessionList, not from choiceGroupList. Example: 2
            // friends and 1 session give "friends_2_group_1".
            val groupTo = shareData.msgData?.sessionList?.size ?: 0
            map["to"] = "friends_${friendTo}_group_${groupTo}"
            //进行分享事件中参数补充
            shareProvider?.apply {
                buildAnalyzeData(map)
            }
            Analyze.event(
                "share",
                map
            )
        }
    }

    /**
     * Carries what handleFriendWay should draw; a null list means that kind of target is not
     * shown.
     */
    data class ShareFriendAndGroupInfo(
        var contact: List<Contact>? = null,
        var group: List<GroupEntity>? = null
    )
}
