/*
 * Runs the discover-friends screen: a horizontal strip of contacts ordered by recent interaction,
 * a vertical list that merges all friends, recommended people and fixed header and footer rows,
 * and relation slots for a lover, bffs and family members. handleData starts the contact read from
 * ContactModule and the recommendation load through DiscoverFriendViewModel, and comboData merges
 * allFriend, isExpand and recommendList into typed rows for mayPeopleAdapter. The relation slots
 * come from the intimacy API. Tapping an add slot sets choiceRelationType and opens the share
 * popup with this fragment as the data provider. The in-app friends share posts the chosen ids to
 * the "key_intimacy_res" bus, which saveRelation sends to the server before handleRelation reloads
 * the slots.
 */
package io.cybezo.ui.discover

import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.data.intimacy.Couple
import io.telnonor.lite.data.intimacy.IntimacyData
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.discover.RecommendFriendResult
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.Contact
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FrDiscoverFriendLayBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.discover.adapter.DiscoverFriendsAdapter
import io.cybezo.ui.discover.adapter.DiscoverRecommedAdapter
import io.cybezo.ui.discover.view.DiscoverLoveNoAddView
import io.cybezo.ui.discover.view.DiscoverLoveView
import io.cybezo.ui.discover.view.RelationItemView
import io.cybezo.ui.discover.viewmodel.DiscoverFriendViewModel
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.ui.im.selectFriend.FriendSelectListener
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.ui.invite.fragment.ContactInviteFragment
import io.cybezo.ui.map.popup.RecommendFriendDelConfirmPopup
import io.cybezo.ui.mine.intimacy.RelationFragment
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.ui.mine.user.RequestSettingFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["link_discover_friends"])
class DiscoverFriendsFr : BaseBindFragment<FrDiscoverFriendLayBinding>(), IShareDataProvider<String> {

    private val recentInteractionAdapter by lazy { DiscoverFriendsAdapter() }
    private val mayPeopleAdapter by lazy { DiscoverRecommedAdapter() }
    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private val removeDialog by lazy { RecommendFriendDelConfirmPopup(requireContext()) }
    /**
     * Index of the last clicked recommendation row. The removePeople observer and the
     * "added_user_info" handler both act on this index, so a click on another row before the
     * response arrives moves their target.
     */
    private var delPosition = 0
    /**
     * Relation being chosen: 0 for couple, 1 for bff, 2 for family, going by the analytics types
     * in saveRelation and the names in getShareData. It is set before the share popup opens, and
     * the bus event that follows is handled with the value it holds at that moment.
     */
    internal var choiceRelationType = 0
    /**
     * Whether the full friend grid is shown. It is set from the "click_discover_expand" event and
     * read only by comboData.
     */
    private var isExpand = false
    private val viewModel: DiscoverFriendViewModel by lazy {
        ViewModelProvider(this).get(DiscoverFriendViewModel::class.java)
    }

    /**
     * Counts pages appended after the first list was built. It is increased in recommendPeople.
     */
    private var page = 0
    /**
     * When true, an empty page from the view model ends load-more instead of rebuilding the list.
     */
    private var isloadMore = false
    private var choiceLoveName = ""


    /**
     * Friends sorted by nickname. It stays null until handleAllFriend has read the contact
     * database, and comboData treats null like an empty list.
     */
    private var allFriend: List<DiscoverFriendInfo>? = null
    /**
     * The latest page delivered by the view model, not the sum of all pages.
     */
    private var recommendList: List<RecommendFriendResult>? = null


    /**
     * Internal so that code outside this class can assign it. Every use here is a null-safe call,
     * so nothing is drawn until it is set.
     */
    internal var loveView: DiscoverLoveView? = null
    internal var noAddloveView: DiscoverLoveNoAddView? = null


    override fun getLayout(): Int = R.layout.fr_discover_friend_lay

    override fun initView() {
        super.initView()
        launch {
        }
    }

    /**
     * Runs in order: scroll container setup, the two loads, the recommendation adapter, its click
     * and removal handling, then the relation slots.
     */
    override suspend fun handleData() {
        super.handleData()
        mBinding.relationHintTxt.setTextViewColor(Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"))

        // The nested scroll container is given the recommendation list so that the two can
        // coordinate scrolling.
        mBinding.nestedSc.init(mBinding.mayFriendRv)
        mBinding.nestedSc.setRecyclerView(mBinding.mayFriendRv)

        handleAllFriend()
        recommendPeople()

        mBinding.mayFriendRv.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = true
            adapter = mayPeopleAdapter
        }

        // The position indexes the adapter's flat data, which also holds header, friend-row and
        // footer items. On those items mayPeople is null, so the user id falls back to 0L.
        mayPeopleAdapter.setOnItemChildClickListener { _, view, position ->
            val people = (mayPeopleAdapter.data[position] as DiscoverComboInfo).mayPeople
            // Stored for every child click, not only for removal, so that "added_user_info" can
            // later mark this same row.
            delPosition = position
            when (view.id) {
                R.id.peopleIm, R.id.peopleName -> {
                    NavService.userNav.openUserInfo("", people?.userId ?: 0L, "", "", FriendRequestSource("RECOMMEND", null))
                }

                R.id.addPeople -> {
                    // Relations 1 and 2 skip the request. The "added_user_info" handler sets 1
                    // after a request succeeds, so the button stops sending duplicates.
                    if (people?.friendRelation == 1) return@setOnItemChildClickListener
                    if (people?.friendRelation == 2) return@setOnItemChildClickListener
                    Analyze.clickBtn("friends_add_friend", "friends")
                    val friend = FriendInfo()
                    friend.userId = people?.userId ?: 0L
                    friend.avatar = people?.avatar
                    friend.sex = people?.sex
                    friend.nickname = people?.nickname
                    // Hands a FriendInfo with the recommendation's id, avatar, sex and nickname to
                    // the request flow, tagged with the "RECOMMEND" source.
                    RequestSettingFragment.applyRequest(this@DiscoverFriendsFr, friend, "friends", "",FriendRequestSource("RECOMMEND", null))
                }

                R.id.blockIm -> {
                    // The first callback asks the view model to remove the user by id, and the
                    // second one is empty. The row itself is only removed when removePeople emits
                    // true.
                    removeDialog.show({
                        if (KVUser.isHintDelRecommendFriend) {
                            viewModel.removePeopleByUserId(people?.userId ?: 0L)
                        } else {
                            viewModel.removePeopleByUserId(people?.userId ?: 0L)
                        }
                    }, {})
                }
            }
        }

        viewModel.removePeople.observe(this) {
            if (it) {
                // Removes by the stored index rather than by user id, so the row must still sit at
                // delPosition when the result arrives.
                mayPeopleAdapter.removeAt(delPosition)
            }
        }
        handleRelation()
    }


    override fun initListener() {
        super.initListener()

        mBinding.friendLocSearchTxt.forbidSimulateClick()
        mBinding.friendLocSearchTxt.singleClick {
            findMapMain()?.startLocationQuery("discover_fri")
        }

        // The relation type is taken from choiceRelationType, not from the event. A value outside
        // 0 to 2 drops the event without saving.
        LiveEventBus.get<RelationFragment.ChoiceRelationInfo>("key_intimacy_res").observe(this) {
            when (choiceRelationType) {
                0 -> {
                    saveRelation(0, it.ids, it.checkEachOtherSStatus)
                }

                1 -> {
                    saveRelation(1, it.ids, it.checkEachOtherSStatus)
                }

                2 -> {
                    saveRelation(2, it.ids, it.checkEachOtherSStatus)
                }
            }
        }

        LiveEventBus.get<Any>("init_lover_no_add").observe(this) {
            // Passing true refreshes only the lover slot and leaves the bff and family views as
            // they are.
            handleRelation(true)
        }

        LiveEventBus.get<Any>("added_user_info").observe(this) {
            // data[delPosition] throws when the list has shrunk below the index, and the cast
            // throws on a row of another type. Both cases are caught and only logged.
            try {
                val people = (mayPeopleAdapter.data[delPosition] as DiscoverComboInfo).mayPeople
                people?.friendRelation = 1
                mayPeopleAdapter.notifyItemChanged(delPosition)
            } catch (e: Exception) {
                CTLog.e("notifyItemFailed")
            }
        }

        LiveEventBus.get<Boolean>("click_discover_expand").observe(this) {
            isExpand = it
            // setNewInstance replaces all adapter data, so recommendation rows appended from later
            // pages are rebuilt from recommendList alone.
            mayPeopleAdapter.setNewInstance(comboData())
        }

        // Logs two analytics events, then opens the contact invite page with its campaign
        // argument.
        LiveEventBus.get<Any>("click_discover_contatct").observe(this) {
            val map = HashMap<String, Any>()
            map["page_name"] = "contacts"
            Analyze.event("op_contacts",map)
            Analyze.clickBtn("friends_from_contact", "friends")
            navToFrag(ContactInviteFragment(true)){
                putString("utm_campaign", "friend_contact_list")
            }
        }
    }


    /**
     * The context check keeps the request from starting while detached. A failed intimacy call
     * returns without changing any view.
     */
    private fun handleRelation(jumpOther: Boolean = false) {
        context?.run {
            launch {
                val startTime = System.currentTimeMillis()
                val intimacy = TelnonorRepo.mineApi.intimacy(KVUser.getUserId())
                if (intimacy !is ApiResult.Success) return@launch
                val duration = System.currentTimeMillis() - startTime
                // Keeps at least 180 ms between request and render. For example, a reply after 50
                // ms waits another 130 ms, while a reply after 300 ms renders at once.
                if (duration < 180) delay(180 - duration)
                val intimacyData = intimacy.data
                initLover(intimacyData)
                if (!jumpOther) {
                    initBosomFriendAndFamily(intimacyData)
                }
            }
        }
    }

    private fun initLover(intimacyData: IntimacyData) {
        val couple = intimacyData.couple
        launch {
            // The lover's slot (asked, together or to add) is built before it is filled.
            bindLover(intimacyData, couple, this@DiscoverFriendsFr)
            loadLover(intimacyData, couple)
        }
    }

    /**
     * When KVUser says the current user is "her", both her and his are null. Otherwise her is
     * couple.her and his is couple.me, and either is null when couple is null.
     */
    private suspend fun loadLover(intimacyData: IntimacyData, couple: Couple?) {
        val her = if (KVUser.isCurrentUserHer(couple)) null else couple?.her

        val his = if (KVUser.isCurrentUserHer(couple)) null else couple?.me

        // The stored name falls back from her nickname to his, then to an empty string. An empty
        // string makes the check below remove the lover view.
        KVUser.noAddLoverInfo = her?.nickName ?: his?.nickName ?: ""

        launchUI {
            // The pending view needs pedingStatus 1, a non-empty stored name and a "her" who is
            // not the current user. pedingStatus 0 instead removes the not-added view if that view
            // is valid.
            if (her?.userId != KVUser.getUserId() && intimacyData.couple?.pedingStatus == 1 && KVUser.noAddLoverInfo.isNotEmpty()) {
                showPendingView("${her?.nickName ?: his?.nickName}", intimacyData)
            } else if (intimacyData.couple?.pedingStatus == 0 && noAddloveView?.isValid == true) {
                noAddloveView?.removeFromLayout(mBinding.relationFriendLay)
            }

            // && binds tighter than ||, so this reads as (no her, no his and status 0) or an empty
            // name. For example, with both null the name is empty, so loveView is removed whatever
            // the status is.
            if (her == null && his == null && intimacyData.couple?.pedingStatus == 0 || KVUser.noAddLoverInfo.isEmpty()) {
                loveView?.removeFromLayout(mBinding.relationFriendLay)
            } else {
                // Both branches drop a valid not-added view, then fill loveView with his avatar
                // and nickname together with her and the raw data.
                if (KVUser.isCurrentUserHer(intimacyData.couple)) {
                    if (noAddloveView?.isValid == true) noAddloveView?.removeFromLayout(mBinding.relationFriendLay)
                    loveView?.fillLoveInfo(his?.avatar, his?.nickName, true, her, intimacyData)
                } else {
                    if (noAddloveView?.isValid == true) noAddloveView?.removeFromLayout(mBinding.relationFriendLay)
                    loveView?.fillLoveInfo(his?.avatar, his?.nickName, true, her, intimacyData)
                }

                // Any couple state other than -1 also switches the lover view to its completed
                // look.
                if (intimacyData.getCoupleState() != -1) {
                    loveView?.fillLoveSuc()
                }
            }
        }
    }


    internal fun showPendingView(name: String, intimacyData: IntimacyData) {
        noAddloveView?.showPendingView(name, intimacyData)
    }

    /**
     * Sends one RelationSaveInfo per id, all with the same relationship and check flag. The
     * loading dialog is dismissed before the result is examined, so every outcome hides it.
     */
    private fun saveRelation(relationship: Int, ids: List<Long>, checkStatus: Boolean = false) {
        launch {
            ViewLoading.show(context)
            val params = HashMap<String, Any>()
            params["intimacies"] = ids.map {
                RelationFragment.RelationSaveInfo(
                    it, relationship, checkStatus, 0
                )
            }
            params["checkFriendStatus"] = checkStatus
            val saveIntimacy = TelnonorRepo.mineApi.saveIntimacyV2(params)
            ViewLoading.dismiss(context)
            if (saveIntimacy is ApiResult.Success) {
                // On success the slots are reloaded with jumpOther false, so the bff and family
                // views are rebuilt as well.
                handleRelation()

                toast(i18n("user_re_set_success"))
                var analyzeName = ""
                // Joins the ids with commas. For example, [5, 9] gives "5,9", and an empty list
                // gives "".
                ids.forEachIndexed { index, Id ->
                    analyzeName = if (index == 0) {
                        "$analyzeName$Id"
                    } else {
                        "$analyzeName,$Id"
                    }
                }
                val mapEvent = HashMap<String, Any>()
                mapEvent["upal_id"] = analyzeName
                // Only 0, 1 and 2 set a type, so any other relationship sends the event without
                // one.
                when (relationship) {
                    0 -> mapEvent["type"] = "couple"
                    1 -> mapEvent["type"] = "bff"
                    2 -> mapEvent["type"] = "family"
                }
                mapEvent["from"] = "friends"
                mapEvent["choice"] = if (checkStatus) " yes" else "no"
                Analyze.event("relation_set_apply", mapEvent)

            } else if (saveIntimacy is ApiResult.ApiError) {
                // Each known error code picks its own toast and an action name for the failure
                // event. Codes not listed get the generic toast and "other".
                val actionName = when (saveIntimacy.code) {
                    40009 -> {
                        toast(i18n("user_re_only1_cp"))
                        "couple_overcrowding"
                    }

                    40010 -> {
                        toast(i18n("user_re_only10_bff"))
                        "bestie_brother_overcrowding"
                    }

                    40011 -> {
                        toast(i18n("user_re_only10_family"))
                        "family_overcrowding"
                    }

                    40012 -> {
                        toast(i18n("common_operation_failed_toast"))
                        "other"
                    }

                    40014 -> {
                        toast(i18n("common_operation_failed_toast"))
                        "pre_existing"
                    }

                    40013 -> {
                        toast(i18n("common_unfriend_toast"))
                        "other"
                    }

                    else -> {
                        toast(i18n("common_operation_failed_toast"))
                        "other"
                    }
                }
                val mapEvent = HashMap<String, Any>()
                mapEvent["action"] = actionName
                Analyze.event("relation_choose_fail", mapEvent)
            } else {
                toast(i18n("common_operation_failed_toast"))
            }
        }
    }

    /**
     * Collects the couple's "her", every bff and every family member, keeps users with an id above
     * 0 and returns their ids. couple is read without a null check here.
     */
    private fun filterUsers(intimacyData: IntimacyData): ArrayList<Long> {
        val users = buildList<IntimacyUser> {
            add(intimacyData.couple.her)
            addAll(intimacyData.girlFriends)
            addAll(intimacyData.family)
        }

        val validUsers = users.filter { t -> t.userId > 0 }

        return validUsers.map { it.userId }.toArrayList()
    }


    /**
     * Clears the relation layout first, so a reload does not stack a second set of bff and family
     * views.
     */
    private fun initBosomFriendAndFamily(intimacyData: IntimacyData) {
        mBinding.relationFriendLay.removeAllViews()
        val size = intimacyData.girlFriends.size
        launch {
            loadBosomFriends(intimacyData, size)
        }
    }

    private suspend fun loadBosomFriends(intimacyData: IntimacyData, size: Int) {
        // Only sizes 1 to 3 add bff items. A size of 0 only logs and adds no bff items.
        when (size) {
            0 -> {
                CTLog.e("io.telnonor.lite.ui.discover.initBosomFriend", "no addBosom")
                launchUI { initFamily(intimacyData) }
            }
            // Sizes above 3 take the else branch at the end and add only the family views. Each
            // bff item opens that user's profile, and the add slot follows the listed bffs.
            1 -> {
                val user = intimacyData.girlFriends[0]
                launchUI {
                    // Each item is attached to the layout before it is filled, so the layout order
                    // follows the call order.
                    RelationItemView(requireContext()).apply {
                        fillToLayout(mBinding.relationFriendLay)
                        forbidSimulateClick()
                        singleClick {
                            NavService.userNav.openUserInfo(
                                "",
                                intimacyData.girlFriends[0].userId, "", ""
                            )
                        }
                        fillBosomData(user)
                    }
                    // The add slot only shows while there are fewer than 10 bffs, which always
                    // holds for the sizes handled here.
                    if (intimacyData.girlFriends.size < 10) {
                        RelationItemView(requireContext()).apply {
                            fillToLayout(mBinding.relationFriendLay)
                            forbidSimulateClick()
                            singleClick {
                                // Set before the share popup opens, because getShareData, share
                                // and the later bus event all read it.
                                choiceRelationType = 1
                                buildPersonalShareMsg()
                            }

                            choiceBosomModel()
                        }
                    }
                    // The family views are appended after the bff views in the same layout.
                    initFamily(intimacyData)
                }
            }

            2 -> {
                val user = intimacyData.girlFriends[0]

                val user1 = intimacyData.girlFriends[1]

                launchUI {
                    RelationItemView(requireContext()).apply {
                        fillToLayout(mBinding.relationFriendLay)
                        forbidSimulateClick()
                        singleClick {
                            NavService.userNav.openUserInfo(
                                "",
                                intimacyData.girlFriends[0].userId, "", ""
                            )
                        }
                        fillBosomData(user)
                    }
                    RelationItemView(requireContext()).apply {
                        fillToLayout(mBinding.relationFriendLay)
                        forbidSimulateClick()
                        singleClick {
                            NavService.userNav.openUserInfo(
                                "", intimacyData.girlFriends[1].userId, "", ""
                            )
                        }
                        fillBosomData(user1)
                    }
                    if (intimacyData.girlFriends.size < 10) {
                        RelationItemView(requireContext()).apply {
                            fillToLayout(mBinding.relationFriendLay)
                            forbidSimulateClick()
                            singleClick {
                                choiceRelationType = 1
                                buildPersonalShareMsg()
                            }
                            choiceBosomModel()
                        }
                    }
                    initFamily(intimacyData)
                }

            }
            3 -> {
                val user = intimacyData.girlFriends[0]
                val user1 = intimacyData.girlFriends[1]
                val user2 = intimacyData.girlFriends[2]
                launchUI {
                    RelationItemView(requireContext()).apply {
                        fillToLayout(mBinding.relationFriendLay)
                        forbidSimulateClick()
                        singleClick {
                            NavService.userNav.openUserInfo(
                                "", intimacyData.girlFriends[0].userId, "", ""
                            )
                        }
                        fillBosomData(user)
                    }
                    RelationItemView(requireContext()).apply {
                        fillToLayout(mBinding.relationFriendLay)
                        forbidSimulateClick()
                        singleClick {
                            NavService.userNav.openUserInfo(
                                "", intimacyData.girlFriends[1].userId, "", ""
                            )
                        }
                        fillBosomData(user1)
                    }
                    RelationItemView(requireContext()).apply {
                        fillToLayout(mBinding.relationFriendLay)
                        forbidSimulateClick()
                        singleClick {
                            NavService.userNav.openUserInfo(
                                "", intimacyData.girlFriends[2].userId, "", ""
                            )
                        }
                        fillBosomData(user2)
                    }

                    if (intimacyData.girlFriends.size < 10) {
                        RelationItemView(requireContext()).apply {
                            fillToLayout(mBinding.relationFriendLay)
                            forbidSimulateClick()
                            singleClick {
                                choiceRelationType = 1
                                buildPersonalShareMsg()
                            }
                            choiceBosomModel()
                        }
                    }
                    initFamily(intimacyData)
                }
            }
            else -> launchUI { initFamily(intimacyData) }
        }

    }

    /**
     * Adds one item per family member, each opening that member's profile. An add slot follows
     * while there are fewer than 10 members, and tapping it marks the choice as family.
     */
    internal fun initFamily(intimacyData: IntimacyData) {
        intimacyData.family.forEach { user ->
            RelationItemView(requireContext()).apply {
                fillToLayout(mBinding.relationFriendLay)
                forbidSimulateClick()
                singleClick {
                    NavService.userNav.openUserInfo("", user.userId, "", "")
                }

                fillFamilyData(user)
            }
        }

        if (intimacyData.family.size < 10) {
            RelationItemView(requireContext()).apply {
                choiceFamilyModel()

                fillToLayout(mBinding.relationFriendLay)
                forbidSimulateClick()
                singleClick {
                    choiceRelationType = 2
                    buildPersonalShareMsg()
                }
            }
        }
    }

    /**
     * Opens friend selection with a title, a maximum count and its hint, excluded ids and an empty
     * preselection. The chosen ids reach result through DiscoverFriendsFrSelectListener.
     */
    private fun selectContact(maxString: String, max: Int, ignore: ArrayList<Long>, result: (List<Long>) -> Unit) {
        SelectFriendManage.create(this).setTitleName(i18n("common_select_title")).setShowLatelyCount(0).setMaxSelectFriendCount(max)
            .setUnSelectFriend(ignore).setSelectedFriendList(ArrayList()).setIsShowRainbow(true).isShowFriendStar(false).setMaxSelectHintString(maxString)
            .setAddButtonText("common_only_ok_button").isShareNow(true).isNeedShowGroup(false).setIsShowSoftKeyboard(false)
            .startSelect(DiscoverFriendsFrSelectListener(result))
    }

    /**
     * Requests page 0, then handles every emission of peopleList. The first emission builds the
     * full list when the adapter is empty. Later non-null emissions raise page and append their
     * people as type 101 rows.
     */
    private fun recommendPeople() {
        viewModel.loadPeopleList(page)
        val people = viewModel.peopleList
        people.observe(this) {
            recommendList = it
            if (it.isNullOrEmpty() && isloadMore) {
                mayPeopleAdapter.loadMoreModule.loadMoreEnd()
            } else {
                if (mayPeopleAdapter.data.isEmpty()) {
                    // comboData reads allFriend. If the contact read has not finished, no friend
                    // rows are built until the next rebuild, which the expand event triggers.
                    mayPeopleAdapter.setNewInstance(comboData())
                } else if (it != null) {
                    page++
                    recommendList?.forEach { r ->
                        val comboInfo = DiscoverComboInfo()
                        comboInfo.itemType = 101
                        comboInfo.mayPeople = r
                        mayPeopleAdapter.addData(comboInfo)
                    }
                    mayPeopleAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            if (!isloadMore && it?.isEmpty() == true) {

            }
        }
    }

    /**
     * Reads every contact from the database through ContactModule and feeds the recent strip and
     * the sorted friend list. If ContactModule is not registered, the coroutine throws a
     * RuntimeException.
     */
    private fun handleAllFriend() {
        launch {
            val startTime = System.currentTimeMillis()

            // Nothing runs between the two timestamps, so this waits about 180 ms.
            val duration = System.currentTimeMillis() - startTime
            if (duration < 180) delay(180 - duration)
            Analyze.event("friends_enter")
            val moduleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as ContactModule
            val list = module.getUserAllByDB(true)
            handleRecentInteractions(list)
            allFriend = handleFriendSorting(list)
            if (list.isNotEmpty()) {
            }
        }
    }

    /**
     * The strip scrolls horizontally. A tap on the item with pos 10089 opens the add-friends page,
     * and any other tap shows that friend's map marker when a cached location exists.
     */
    private fun handleRecentInteractions(list: List<Contact>) {
        mBinding.recentInteractionsRv.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            adapter = recentInteractionAdapter
        }

        recentInteractionAdapter.setOnItemClickListener { ada, _, i ->
            val data = ada.getItem(i) as? DiscoverFriendInfo
            if (data?.pos == 10089) {
                Analyze.clickBtn("friends_invite_friend", "friends")
                NavService.appNav.startAddFriends(1, "friends")
            } else {
                data?.friend?.let { friend ->
                    findMapMain()?.showFriendMarker(friend.userId, "friends_set")
                }
            }
        }

        val friendInfoList = handlingInteractiveSorting(list)
        try {
            // placeholder item that opens the invite page
            val informationBuild = DiscoverFriendInfo(null, null)
            informationBuild.pos = 10089
            friendInfoList.add(0, informationBuild)
        } catch (_: Exception) {
        }

        if (friendInfoList.isNotEmpty()) {
            try {
                recentInteractionAdapter.setNewInstance(friendInfoList)
            } catch (_: Exception) {
            }
        } else {
            // The fallback text fills the width, is 86 dp tall with 16 dp side margins, and
            // becomes the adapter's empty view.
            context?.run {
                val tv = UTTextView(this)
                tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 86.dp).apply {
                    leftMargin = 16.dp
                    rightMargin = 16.dp
                }
                tv.setTextColor(Color.parseColor("#99FFFFFF"))
                tv.setBackgroundResource(R.drawable.bg_discover_love)
                tv.gravity = Gravity.CENTER
                tv.text = i18n("common_noUpal_title")
                tv.setStyle(UTTextView.UTStyle.Btn1)
                recentInteractionAdapter.setEmptyView(tv)
            }
        }
    }

    /**
     * Builds one entry per contact with its status, cached location and distance. Contacts without
     * a cached location, or when the current location is unknown, get distance 0.0.
     */
    private fun handlingInteractiveSorting(contactList: List<Contact>): MutableList<DiscoverFriendInfo> {
        return mutableListOf<DiscoverFriendInfo>().apply {
            contactList.forEach {
                val userStatus = UserStatusManager.getInstance().getUserStatusInfo(it.contactEntity.uid)
                val user = UserLocationManager.get()?.getLocalCacheUserData(it.contactEntity.uid)
                this.add(
                    DiscoverFriendInfo(
                        contact = it,
                        friend = user,
                        userStatus = userStatus,
                        distance = if (user != null) getUserDistance(LatAndLng(user.latitude, user.longitude)) else 0.0

                    )
                )
            }

            // Kotlin's sorts are stable, so the second sort wins and the first only breaks ties.
            // The list ends newest updateTime first, with equal times ordered nearest first. For
            // example, A(5, 2 km), B(5, 1 km) and C(9) become C, B, A.
            sortBy { info -> info.distance }
            sortByDescending { info -> info.contact?.contactEntity?.updateTime }
            CTLog.e(toString())
        }
    }

    /**
     * Orders contacts by nickname and attaches status and cached location without a distance. This
     * order is the one comboData uses for the friend grid.
     */
    private fun handleFriendSorting(contactList: List<Contact>): List<DiscoverFriendInfo> {
        return mutableListOf<DiscoverFriendInfo>().apply {
            contactList.sortedWith(compareBy { contact -> contact.contactEntity.nickname }).forEach {
                val userStatus = UserStatusManager.getInstance().getUserStatusInfo(it.contactEntity.uid)
                val user = UserLocationManager.get()?.getLocalCacheUserData(it.contactEntity.uid)
                this.add(
                    DiscoverFriendInfo(
                        contact = it,
                        friend = user,
                        userStatus = userStatus,
                        distance = 0.0

                    )
                )
            }
        }
    }

    /**
     * Great-circle distance from the current location to the given point, as MapUtil computes it.
     * It returns 0.0 when UserLocationManager or its current location is null.
     */
    fun getUserDistance(userLatLng: LatAndLng): Double {
        val currentLocation = UserLocationManager.get()?.currentLocation
        if (currentLocation != null) {
            val myLatLng = LatAndLng(currentLocation.latitude, currentLocation.longitude)
            return MapUtil.getGreatCircleDistance(myLatLng, userLatLng)
        }
        return 0.0
    }

    /**
     * Builds the flat row list: friend header and grid, a type 103 row, a recommendation title and
     * people, then a closing type 104 row. Header and grid rows only appear when there are more
     * than 6 friends. DiscoverRecommedAdapter.CONTACT_TOP is set through the class, so it holds
     * one value for all adapters. It is 0 only when the list is collapsed with more than 6
     * friends.
     */
    fun comboData(): MutableList<DiscoverComboInfo> {
        val comboList = mutableListOf<DiscoverComboInfo>()
        if (!allFriend.isNullOrEmpty()) {
            if (allFriend!!.size > 6) {
                val comboInfo = DiscoverComboInfo()
                comboInfo.itemType = 99
                comboInfo.friendCount = allFriend!!.size
                comboInfo.expand = isExpand
                comboList.add(comboInfo)
                // With 9 friends, indices 0 to 3 fill listD. Index 4 emits that row and starts a
                // new one. Index 8 is last, so it emits [4..7] and then [8], giving rows of 4, 4
                // and 1. With 7 friends the last index joins the second row, giving 4 and 3.
                var listD = mutableListOf<DiscoverFriendInfo>()
                val indexP = allFriend!!.size
                if (isExpand) {
                    DiscoverRecommedAdapter.CONTACT_TOP = 24.dp
                    // friends are grouped into rows of four
                    allFriend!!.forEachIndexed { index, dInfo ->
                        dInfo.pos = index
                        if (index == indexP - 1) {
                            when (listD.size) {
                                4 -> {
                                    val combo = DiscoverComboInfo()
                                    combo.itemType = 100
                                    combo.dInfo = listD
                                    comboList.add(combo)
                                    listD = mutableListOf<DiscoverFriendInfo>()
                                }
                            }
                            listD.add(dInfo)
                            val combo = DiscoverComboInfo()
                            combo.itemType = 100
                            combo.dInfo = listD
                            comboList.add(combo)
                        } else when (listD.size) {
                            4 -> {
                                val combo = DiscoverComboInfo()
                                combo.itemType = 100
                                combo.dInfo = listD
                                comboList.add(combo)
                                listD = mutableListOf<DiscoverFriendInfo>()
                                listD.add(dInfo)
                            }

                            else -> {
                                listD.add(dInfo)
                            }
                        }

                    }
                } else {
                    DiscoverRecommedAdapter.CONTACT_TOP = 0
                }
            } else {
                DiscoverRecommedAdapter.CONTACT_TOP = 24.dp
            }
        } else {
            DiscoverRecommedAdapter.CONTACT_TOP = 24.dp
        }

        val comboContInfo = DiscoverComboInfo()
        comboContInfo.itemType = 103
        comboList.add(comboContInfo)

        // The title row and the type 101 rows are added only when recommendList has entries.
        if (!recommendList.isNullOrEmpty() && recommendList!!.size > 0) {
            val peopleTitle = DiscoverComboInfo()
            peopleTitle.itemType = 102
            comboList.add(peopleTitle)
            recommendList?.forEach {
                val combo = DiscoverComboInfo()
                combo.itemType = 101
                combo.mayPeople = it
                comboList.add(combo)
            }
        }

        val comboBottom = DiscoverComboInfo()
        comboBottom.itemType = 104
        comboList.add(comboBottom)

        return comboList
    }

    override fun getShareWay(): List<ShareWaySource> {
        return ShareWaySource.allWay()
    }

    private fun getShareFrom(): String {
        return "relation_set"
    }

    /**
     * The link carries choiceRelationType and the share way's source. The relation name maps 0 to
     * couple, 1 to bff and any other value to family.
     */
    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        val url = ShareUtils.buildIntimacyShareUrl(
            requireContext(), getShareFrom(),
            way.shareWayInfo().source, relationship = choiceRelationType,
            shareType = ShareUtils.ShareType.relationsheep,
            isLoading = false
        )

        val relationName = i18n(
            when (choiceRelationType) {
                0 -> "user_relation_cp"
                1 -> "user_relation_bff"
                else -> "user_relation_family"
            }
        )

        val shareTitle = i18nArgs("relation_share_link", KVUser.getNikeName(), relationName)

        return ShareData<String>(url, shareTitle, ShareMsg(shareTitle), null)
    }

    /**
     * Adds nothing to the analytics data.
     */
    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {

    }

    override suspend fun getSnapshotBitmap(): Bitmap? {
        return null
    }

    /**
     * No snapshot is offered, matching getSnapshotBitmap returning null.
     */
    override fun hasSnapshot(): Boolean {
        return false
    }

    /**
     * Handles only the in-app friends way and returns false without doing anything for the others.
     * It returns true as soon as the popup is shown, before the user presses a button.
     */
    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String
    ): Boolean {
        if (way.shareWayInfo().source != ShareWaySource.FRIENDS.sourceName) return false

        val relationName = if (choiceRelationType == 0) {
            i18nArgs("ralation_share_im", i18n("user_relation_cp"))
        } else if (choiceRelationType == 1) {
            i18nArgs("ralation_share_im", i18n("user_relation_bff"))
        } else {
            i18nArgs("ralation_share_im", i18n("user_relation_family"))
        }

        TipsPopup(requireContext(), this).apply {
            this.setType(2)
            this.setLeftText(i18n("common_cancel_button"))
            this.setLeftClick { dismiss() }
            this.hiedContent()
            showSelect(i18n("relation_share_im_note"), true)
            this.setRightText(i18n("common_send_button"))
            this.setRightClick {
                val contactList = data.msgData?.contactList
                var choiceList = contactList?.map { it.uid }?.toList()
                // A couple keeps only the first selected id, or 0L when no contact was selected.
                // bff and family keep every selected id.
                if (choiceRelationType == 0) choiceList = listOf(choiceList?.firstOrNull() ?: 0L)
                // The ids are posted with the click callback's select value to "key_intimacy_res",
                // where initListener saves them under the current choiceRelationType.
                choiceList?.let { ids ->
                    LiveEventBus.get<RelationFragment.ChoiceRelationInfo>("key_intimacy_res")
                        .post(RelationFragment.ChoiceRelationInfo(it.select, ids))
                }

                dismiss()
            }

            this.setTitle(relationName)
            showPopupWindow()
        }


        return true
    }

    internal fun buildPersonalShareMsg() {
        // Opens the share popup with this fragment as the data provider. The "relation_set" tag
        // matches getShareFrom.
        NavService.shareNav.openShareFragmentPopup(0, this, "relation_set")
    }

    /**
     * One row of the recommendation list, whose itemType selects the layout. Type 99 uses
     * friendCount and expand, type 100 uses dInfo and type 101 uses mayPeople.
     */
    class DiscoverComboInfo : MultiItemEntity {
        override var itemType = 0
        var dInfo: List<DiscoverFriendInfo>? = null
        var mayPeople: RecommendFriendResult? = null
        var pos: Int = 0
        var friendCount = 0
        var expand = false
    }

    /**
     * One friend entry. contact and friend are null for the invite placeholder, whose pos is
     * 10089. pos is otherwise overwritten with the grid index by comboData.
     */
    data class DiscoverFriendInfo(
        val contact: Contact?,
        var friend: FriendLocationInfoResult?,
        val userStatus: UserStatusManager.StatusInfo? = null,
        val distance: Double = 0.0,
        var pos: Int = 0
    )
}
