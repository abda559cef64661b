/*
 * Shows a user's friends in a modal sheet, in one of two modes picked in handleData from the
 * opening arguments. When the user is the signed-in account, contacts come from the local
 * ContactModule store: robot entries are removed on listener updates, starred entries go first and
 * entries are ordered by first letter, and the list reloads on contact, remark and star events.
 * For anyone else, the friend list comes from the mine API, distances are added from a second
 * location call, and a footer counts friends the response did not include. The two inner adapters
 * turn ContactEntity and FriendInfo rows into CommonUserView data and route taps to the Now
 * preview or a profile.
 */
package io.cybezo.ui.mine.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.promeg.pinyinhelper.Pinyin
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.manager.NowReadStateManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentContactBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.user.data.SchoolInfo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.user.data.UserType
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.GroupExpansionAnimateFra
import io.cybezo.ui.im.view.CommonUserView
import io.cybezo.ui.im.view.CommonUserView.CommonUser
import io.cybezo.ui.im.view.IMConversationView
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContactFragment : BaseBindModalFragment<FragmentContactBinding>() {

    companion object {

        /**
         * Entry point: the user info and source tag travel in the fragment arguments, and
         * handleData reads them back under the same keys.
         */
        fun open(fragment: BaseFragment, userInfo: FriendInfo, from: String) {
            fragment.navToFrag(ContactFragment()) {
                putSerializable(KEY_USER_INFO, userInfo)
                putString(KEY_FROM, from)
            }
        }

        private const val KEY_FROM = "KEY_FROM"
        private const val KEY_USER_INFO = "KEY_USER_INFO"
    }

    /**
     * The style id is passed to the modal base class unchanged.
     */
    override val mBaseModalStyle: Int
        get() = 4

    override fun getLayout(): Int {
        return R.layout.fragment_contact
    }

    /**
     * Set in handleData from the opened user. FriendAdapter uses it as the owner id in each row's
     * FriendRequestSource.
     */
    private var userId: Long = 0L
    /**
     * Source tag from open, or empty when absent. It is forwarded into each CommonUser and into
     * profile navigation.
     */
    private var from: String = ""

    override fun initView() {
        super.initView()
    }


    /**
     * Runs once the base data step finishes; the view setup below depends on the arguments read
     * here.
     */
    override suspend fun handleData() {
        super.handleData()
        // Needs open to have stored a FriendInfo; if the argument is missing, the non-null cast
        // throws.
        val userInfo = arguments?.getSerializable(KEY_USER_INFO) as FriendInfo
        userId = userInfo.userId
        from = arguments?.getString(KEY_FROM) ?: ""
        // Waits 150 ms before touching the binding.
        delay(150L)
        // Chooses the mode: own account gets the editable local contact list, any other id gets
        // the fetched friend list.
        if (UserCenter.getInstance(requireContext()).isSelf(userInfo.userId)) {
            updateSelf()
        } else {
            updateGuest(userInfo)
        }
    }

    /**
     * 从 IMMgr 中取已注册的模块，未注册时抛出异常
     */
    private inline fun <reified T : AbsModule> getModule(): T {
        val kClass = T::class
        // The lookup is keyed by the exact KClass, so T must be the registered class itself, not a
        // supertype of it.
        if (!IMMgr.moduleMap.containsKey(kClass)) {
            CTLog.e("GETModule", "no module:$kClass")
            throw RuntimeException("no module:$kClass reg")
        }
        return IMMgr.moduleMap[kClass] as T
    }

    /**
     * Builds the own-contacts list. The title shows a placeholder count until updateFriends writes
     * the real one.
     */
    private fun updateSelf() {

        binding?.apply {
            tvName.text = i18n("im_contacts_title") + "-0"
            tvMutualFriends.visibility = View.GONE
            if (llVipNotice.visibility != View.VISIBLE) {
                llVipNotice.visibility = View.VISIBLE
            }
            // Layout manager and adapter are set here, before any data arrives, so updateFriends
            // can cast rvContacts.adapter to ContactAdapter.
            rvContacts.layoutManager =
                LinearLayoutManager(this@ContactFragment.context, RecyclerView.VERTICAL, false)
            val adapter = ContactAdapter()
            rvContacts.adapter = adapter
            // Blank footer sized to the navigation bar height plus 100 dp, so the last row can
            // scroll above the system bar.
            val footer = FrameLayout(requireContext())
            footer.layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            val layoutParams = footer.layoutParams
            layoutParams.height =
                (ImmersionBar.getNavigationBarHeight(this@ContactFragment) + 100f.dp).toInt()
            footer.layoutParams = layoutParams
            // Shown by the adapter only while the contact list is empty.
            val blankView =
                LayoutInflater.from(this@ContactFragment.context).inflate(R.layout.layout_blank, null)
            blankView.findViewById<UTTextView>(R.id.tv1).text =
                i18n("common_friend_empty_title")
            blankView.findViewById<UTTextView>(R.id.tv2).text = i18n("common_friend_empty")
            adapter.setEmptyView(blankView)
            adapter.setFooterView(footer)
            // Registered against viewLifecycleOwner, so callbacks stop when the view is destroyed.
            getModule<ContactModule>().addContactListener(
                viewLifecycleOwner,
                object : ContactModule.ContactListener {
                    override fun onContactListener(type: Int, contactEntity: ContactEntity) {
                        // Only these relationship changes trigger a reload; any other notify type
                        // is ignored here.
                        if (type == NotifyType.FRIEND_REQUEST.type || type == NotifyType.FRIEND_REQUEST_REFUSED.type ||
                            type == NotifyType.FRIEND_ADDED.type || type == NotifyType.USER_BLOCKED.type ||
                            type == NotifyType.LOCAL_FRIEND_ADDED.type ||
                            type == NotifyType.LOCAL_FRIEND_ADDED.type || type == NotifyType.FRIEND_DELETED.type ||
                            type == NotifyType.FRIEND_INFO_UPDATE.type
                        ) {
                            updateListByDB()
                        }
                    }

                    // Delivers a full list rather than a change. Robot users are filtered out
                    // here, which updateListByDB does not do.
                    override fun onContactList(
                        list: List<ContactEntity>,
                        groupList: List<GroupEntity>?
                    ) {
                        updateFriends(list.filter { it.userType != UserType.ROBOT.value }
                            .toMutableList())
                    }
                })
            // Remark edits made elsewhere arrive on this bus key; the payload is ignored and the
            // whole list is reloaded.
            LiveEventBus.get<FriendInfo>("update_user_remark").observe(viewLifecycleOwner) {
                updateListByDB()
            }
            // The star observer is bound to the fragment itself, not viewLifecycleOwner, unlike
            // the remark observer above.
            LiveEventBus.get<FriendInfo>("update_user_star").observe(this@ContactFragment) {
                updateListByDB()
            }
            // First load reads the cached contacts, then attaches the expansion click, then asks
            // the module to sync.
            launch {
                val list = getModule<ContactModule>().getAllByDB(false)
                updateFriends(list)
                Analyze.event("contacts_list_show")
                llVipNotice.forbidSimulateClick()
                llVipNotice.setOnClickListener {
                    // 防重复点击：800ms 内只响应一次
                    val currentTimeMillis = System.currentTimeMillis()
                    // Passes when more than 800 ms have gone by since the last accepted click,
                    // e.g. clicks at 0 and 500 ms give one action, 0 and 900 ms give two.
                    if (currentTimeMillis - llVipNotice.lastClickTime > 800L || llVipNotice is Checkable) {
                        llVipNotice.lastClickTime = currentTimeMillis
                        val user = UserCenter.getInstance(BaseApplication.appContext).currUser
                        val vip = user?.profile?.member?.isMember() == true
                        // Friend cap: 500 for members, otherwise 200. E.g. a non-member with 180
                        // rows opens the expansion screen with 180 of 200.
                        val total = if (vip) 500 else 200
                        Analyze.event("vip_friend_expansion_click")
                        // adapter.data.size counts loaded contact rows only, not the header or
                        // footer.
                        GroupExpansionAnimateFra.toFriendExpand(
                            this@ContactFragment,
                            adapter.data.size,
                            total,
                            "contacts_list"
                        )
                    }
                }
                // Sync and friend-request calls run after the cached list is shown. Any changes
                // they cause reach the listener registered above.
                getModule<ContactModule>().syncContact()
                getModule<ContactModule>().getFriendRequest()
            }
        }
    }

    /**
     * Rereads every contact from the local store and rebuilds the list.
     */
    private fun updateListByDB() {
        launch {
            val list = getModule<ContactModule>().getAllByDB(false)
            updateFriends(list)
        }
    }

    /**
     * Decorates, groups and displays a contact list. Posting to rvContacts defers the work until
     * the RecyclerView has processed pending layout.
     */
    private fun updateFriends(list: List<ContactEntity>) {
        binding?.rvContacts?.post {
            lifecycleScope.launch {
                // Alphabetical order is set first; the star split below keeps that order inside
                // each group.
                val sortedList = sortContacts(list)
                val unStarList = arrayListOf<ContactEntity>()
                val starList = arrayListOf<ContactEntity>()
                // Each entity is decorated in place with school, distance and unread-Now state,
                // and ContactAdapter reads these fields when binding.
                sortedList.forEach {
                    it.passSchool = it.getSchoolPassList()
                    it.distance = IMConversationView.getUserDistance(it.uid)
                    it.hasUnReadImgNow = NowReadStateManager.hasUnReadState(it.uid)
                    // Any non-zero star value counts as starred here, while ContactAdapter shows
                    // the star only when it equals 1.
                    if (it.star != 0) starList.add(it) else unStarList.add(it)
                }
                // starList becomes the final list: starred rows first, then the rest. E.g. 3
                // starred and 5 others give a title ending in -8.
                starList.addAll(unStarList)
                binding?.tvName?.text = "${i18n("im_contacts_title")}-${starList.size}"
                (binding?.rvContacts?.adapter as ContactAdapter).setList(starList)
            }
        }
    }

    /**
     * 按首字母升序排序 (A-Z)，中文取拼音首字母，其他字符排在最后
     */
    fun sortContacts(contactList: List<ContactEntity>): List<ContactEntity> {
        // sortedWith is stable, so contacts whose keys compare equal keep their input order.
        return contactList.sortedWith(Comparator { o1, o2 ->
            val firstChar1 = when (o1.showUserName.isNullOrEmpty()) {
                true -> Char.MAX_VALUE
                else -> {
                    val name = o1.showUserName
                    // Only the first UTF-16 unit is tested; a name starting with a surrogate pair
                    // matches neither pattern and is sorted last.
                    val firstChar = name?.first().toString()
                    when {
                        // A Han first character is keyed by the first letter of its pinyin, so 张
                        // sorts under Z between Latin Y and Z names.
                        isChinese(firstChar) -> Character.toUpperCase(
                            name?.let {
                                Pinyin.toPinyin(
                                    firstChar,
                                    ""
                                )[0]
                            } ?: 0.toChar()
                        )

                        // Latin letters are upper-cased, so "alice" and "Bob" order as A then B
                        // regardless of case.
                        isEnglish(firstChar) -> Character.toUpperCase(name?.get(0) ?: 0.toChar())
                        else -> Char.MAX_VALUE
                    }
                }
            }
            // Same key derivation as for o1.
            val firstChar2 = when (o2.showUserName.isNullOrEmpty()) {
                true -> Char.MAX_VALUE
                else -> {
                    val name2 = o2.showUserName
                    val firstChar = name2?.first().toString()
                    when {
                        isChinese(firstChar) -> Character.toUpperCase(
                            name2?.let {
                                Pinyin.toPinyin(
                                    firstChar,
                                    ""
                                )[0]
                            } ?: 0.toChar()
                        )

                        isEnglish(firstChar) -> Character.toUpperCase(
                            name2?.get(
                                0
                            ) ?: 0.toChar()
                        )

                        else -> Char.MAX_VALUE
                    }
                }
            }
            // Only first letters are compared: "Ben" and "Bob" tie, and the stable sort keeps
            // whichever came first in the input.
            if (firstChar1 != firstChar2) {
                firstChar1.compareTo(firstChar2)
            } else {
                0
            }
        })
    }

    private fun isChinese(text: String): Boolean {
        // Matches one common CJK ideograph in the U+4E00 to U+9FA5 range; callers pass a
        // one-character string.
        return Regex("[\u4E00-\u9FA5]+").matches(text)
    }

    private fun isEnglish(text: String): Boolean {
        return Regex("[a-zA-Z]+").matches(text)
    }


    /**
     * Builds another user's friend list from the network. Nothing here listens for later changes,
     * so the list is loaded once.
     */
    private fun updateGuest(userInfo: FriendInfo) {
        binding?.apply {
            tvMutualFriends.visibility = View.VISIBLE
            val adapter = FriendAdapter()

            // Zero-count placeholders stay if either request fails, since the failure branches
            // below leave the views as they are.
            tvName.text = i18nArgs("common_friends_count_title", 0)
            tvMutualFriends.text = i18nArgs("common_mutual_friends_title", 0)
            rvContacts.adapter = adapter
            rvContacts.layoutManager =
                LinearLayoutManager(this@ContactFragment.context, RecyclerView.VERTICAL, false)

            val blankView =
                LayoutInflater.from(this@ContactFragment.context).inflate(R.layout.layout_blank, null)
            blankView.findViewById<UTTextView>(R.id.tv1).text =
                i18n("common_friend_empty_title")
            blankView.findViewById<UTTextView>(R.id.tv2).text =
                i18nArgs("common_friend_empty1", userInfo.showName().orEmpty())
            adapter.setEmptyView(blankView)

            // Footer for the count of friends not returned; hidden until the response shows some
            // are missing.
            val hiddenView =
                LayoutInflater.from(requireContext()).inflate(R.layout.footer_contact, null)
            val tvHiddenCount = hiddenView.findViewById<UTTextView>(R.id.tvHiddenCount)
            tvHiddenCount.visibility = View.GONE
            adapter.addFooterView(hiddenView)

            // Taps on your own row do nothing; other rows open the profile with this screen's
            // source tag and the friend's own request source.
            adapter.setOnItemClickListener { adapter1, _, position ->
                val info = adapter1.getItem(position) as FriendInfo
                if (!UserCenter.getInstance(requireContext()).isSelf(info.userId)) {
                    NavService.userNav.openUserInfo(
                        from, info.userId, "", from, info.friendRequestSource
                    )
                }
            }
            // Two sequential calls: the friend list, then the locations of exactly those friend
            // ids.
            launch {
                val service = TelnonorRepo.mineApi
                val res = service.friendsByUser(userInfo.userId)
                when (res) {
                    is ApiResult.Success -> {
                        val info = res.data
                        val list = arrayListOf<Long>()
                        info.friendList.forEach { list.add(it.userId) }
                        val map = hashMapOf<String, Any>()
                        map["userIds"] = list
                        // The body is a map with one key, "userIds", holding the list of ids.
                        val userLocations = TelnonorRepo.mineApi.getUserLocation(map)
                        when (userLocations) {
                            is ApiResult.Success -> {
                                // Each friend is matched to a location row by userId. Friends
                                // without a match keep their original coordinates and distance.
                                info.friendList.forEach { friend ->
                                    userLocations.data.forEach { userLat ->
                                        if (friend.userId == userLat.userId) {
                                            friend.latitude = userLat.latitude
                                            friend.longitude = userLat.longitude
                                            // A missing latitude or longitude counts as 0.0 when
                                            // measuring distance.
                                            friend.distance = IMConversationView.getUserDistance(
                                                LatAndLng(
                                                    friend.latitude ?: 0.0,
                                                    friend.longitude ?: 0.0
                                                )
                                            )
                                        }
                                    }
                                }
                            }

                            else -> {}
                        }
                        // The title uses the server's total friendNum, which can exceed the rows
                        // actually listed.
                        tvName.text = i18nArgs("common_friends_count_title", info.friendNum)
                        tvMutualFriends.text =
                            i18nArgs("common_mutual_friends_title", info.commonFriendNum)
                        adapter.setList(info.friendList)
                        // E.g. friendNum 50 with 42 rows returned shows a note for 8 hidden
                        // friends; a zero or negative difference keeps the footer hidden.
                        val hiddenCount = info.friendNum - info.friendList.size
                        if (hiddenCount > 0) {
                            tvHiddenCount.text = i18nArgs("user_profile_hiddenuser_note", hiddenCount)
                            tvHiddenCount.visibility = View.VISIBLE
                        } else {
                            tvHiddenCount.visibility = View.GONE
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Binds local contact entities for the own-contacts mode. It relies on the passSchool,
     * distance and hasUnReadImgNow fields that updateFriends fills.
     */
    inner class ContactAdapter :
        BaseQuickAdapter<ContactEntity, BaseViewHolder>(R.layout.item_me_contact) {
        override fun convert(holder: BaseViewHolder, item: ContactEntity) {
            val commonUserView = holder.getView<CommonUserView>(R.id.commonUserView)
            val schoolList = arrayListOf<SchoolInfo>()
            // School entries without an id or a name are skipped, so the non-null assertions below
            // cannot fail.
            item.passSchool?.schoolInfos?.forEach {
                if (it.schoolId != null && !it.schoolName.isNullOrEmpty()) {
                    schoolList.add(SchoolInfo(it.schoolId!!, it.schoolName!!))
                }
            }
            // Star shows only for the value 1, and a missing distance is shown as 0.0.
            commonUserView.setData(
                CommonUser(
                    from = from,
                    userId = item.uid,
                    isVip = item.isMember(),
                    avatar = item.avatar,
                    nickname = item.nickname,
                    remark = item.remarkName,
                    isStar = item.star == 1,
                    isShowNow = item.hasUnReadImgNow,
                    gender = item.gender,
                    distance = item.distance ?: 0.0,
                    relation = item.relation,
                    schoolAuthPass = item.passSchool?.authPass ?: false,
                    passSchool = schoolList
                ), {
                    // The view reports relation changes back, and storing them on the entity keeps
                    // them when the row is rebound.
                    item.relation = it
                }
            )
            val imgAvatar: View = commonUserView.imgAvatar
            imgAvatar.forbidSimulateClick()
            // Avatar taps use the same 800 ms throttle as the expansion button.
            imgAvatar.setOnClickListener {
                // 防重复点击：800ms 内只响应一次
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - imgAvatar.lastClickTime > 800L || imgAvatar is Checkable) {
                    imgAvatar.lastClickTime = currentTimeMillis
                    // With unread Now content, the avatar opens a list preview of this one user
                    // and marks it read. Otherwise it opens the profile unless it is your own.
                    if (item.hasUnReadImgNow) {
                        NowPreviewFragmentV110.preview(
                            this@ContactFragment,
                            PreViewType.LIST,
                            arrayListOf(item.uid),
                            Pair(0, 0),
                            false,
                            false,
                            form = "user_card"
                        )
                        item.hasUnReadImgNow = false
                        // Rebinding redraws the avatar without the unread marker; the flag is only
                        // cleared in memory, not in the store.
                        notifyDataSetChanged()
                    } else {
                        if (!UserCenter.getInstance(requireContext()).isSelf(item.uid)) {
                            NavService.userNav.openUserInfo(
                                "", item.uid, "", ""
                            )
                        }
                    }
                }
            }
            commonUserView.setOnItemClick {
                if (!UserCenter.getInstance(requireContext()).isSelf(item.uid)) {
                    NavService.userNav.openUserInfo(
                        "", item.uid, "", ""
                    )
                }
            }
        }
    }

    /**
     * Binds server FriendInfo rows for another user's friend list, mapping server codes into the
     * fields CommonUserView expects.
     */
    inner class FriendAdapter :
        BaseQuickAdapter<FriendInfo, BaseViewHolder>(R.layout.item_mutual_friend) {
        override fun convert(holder: BaseViewHolder, item: FriendInfo) {
            val commonUserView = holder.getView<CommonUserView>(R.id.commonUserView)
            // Sex codes map to 1 for male, 2 for female and 0 for anything else.
            val gender =
                if (item.sex == UserSex.MALE.sex) 1 else if (item.sex == UserSex.FEMALE.sex) 2 else 0
            // Relation code 2 is replaced by COMMON_MUTUAL's value; every other code passes
            // through unchanged.
            val relation =
                if (item.friendRelation == 2) UserRelation.COMMON_MUTUAL.value else item.friendRelation
            val schoolList = arrayListOf<SchoolInfo>()
            item.passSchoolNew?.schoolInfos?.forEach {
                schoolList.add(SchoolInfo(it.schoolId, it.schoolName))
            }
            // Records that a request started from this row comes from the friend list of the user
            // whose list is shown.
            val source = FriendRequestSource("FRIEND_FRIEND", userId)
            commonUserView.setData(
                CommonUser(
                    from = from,
                    userId = item.userId,
                    isVip = item.userMember?.isMember() == true,
                    avatar = item.avatar,
                    nickname = item.nickname,
                    remark = item.remark,
                    isStar = item.star,
                    isShowNow = item.hasUnReadImgNow,
                    gender = gender,
                    distance = item.getDistance(),
                    schoolAuthPass = item.passSchoolFlag,
                    relation = relation,
                    passSchool = schoolList,
                    friendRequestSource = source
                ), {
                }
            )
            // Unlike ContactAdapter, the whole row follows the unread-Now rule: it previews first,
            // and opens the profile only when nothing is unread.
            commonUserView.setOnItemClick {
                if (item.hasUnReadImgNow) {
                    NowPreviewFragmentV110.preview(
                        this@ContactFragment,
                        PreViewType.LIST,
                        arrayListOf(item.userId),
                        Pair(0, 0),
                        false,
                        false,
                        form = "user_card"
                    )
                    item.hasUnReadImgNow = false
                    notifyDataSetChanged()
                } else {
                    // Your own row opens nothing. Others open the profile carrying the
                    // friend-of-friend source.
                    if (!UserCenter.getInstance(requireContext()).isSelf(item.userId)) {
                        NavService.userNav.openUserInfo(
                            "", item.userId, "", from, source,
                        )
                    }
                }
            }
        }
    }
}
