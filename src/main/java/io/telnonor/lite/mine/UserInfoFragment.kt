/*
 * Shows a modal profile card for the user whose id arrives in the arguments. initView reads the
 * arguments, sets up the header and scroll view, records the visit, subscribes to event-bus keys,
 * and then calls getUserInfo. getUserInfo fetches the FriendInfo and keeps the load at 180 ms or
 * longer. It stores the result in userInfo, which later readers such as the world-banner observer
 * and isMine depend on. It then refreshes the header, banners and a two-page tab pager, syncs the
 * contact module, and logs a "view_user_card" event. startUserInfoFragment is the entry point and
 * sends the signed-in user's own id to MeFragment instead.
 */
package io.telnonor.lite.mine

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.body.BlockType
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.modules.user.databinding.FragmentUserInfoBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.getBaseFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.user.VisitorUploadManager
import io.telnonor.lite.usercenter.DrawerFragmentOtherV2
import io.telnonor.lite.usercenter.view.UserAdsBannerView
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.addViewWithFadeIn
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.user.data.UserRelation
import io.cybezo.net.IMErrorCode
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.view.UserCardTabView
import io.cybezo.ui.mine.view.WorldCardBanner
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/***
 * 个人信息页面
 */
@FragmentProvider(link = ["user-info"])
class UserInfoFragment : BaseBindModalFragment<FragmentUserInfoBinding>() {
    private val log = CTLog("UserInfoFragment")
    /**
     * Profile owner id from the arguments, or 0 when the key is missing; the visit, notice,
     * profile and tab requests are all keyed by it.
     */
    var userId: Long = 0
    /**
     * Assigned only after a successful profile fetch; isMine, updateContactInfo and the
     * world-banner observer read it, so reaching them before the first load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userInfo: FriendInfo
    /**
     * Source label sent as the "from" analytics field and passed to the header and drawer page.
     */
    var from: String = ""

    private var content: String = ""

    /**
     * Stays null until updateViewPager builds it on the first non-cancelled load, so the null-safe
     * calls on it do nothing before then.
     */
    var tabView: UserCardTabView?=null
    var viewPager: ViewPager2?=null
    /**
     * Created once on first need and then only refreshed with setData.
     */
    private var worldCardBanner: WorldCardBanner? = null
    private var superView: UserAdsBannerView? = null
    override fun getLayout(): Int = R.layout.fragment_user_info
    override val mBaseModalStyle: Int
        get() = 4

    override var isShowRainbowView = true

    //好友来源
    lateinit var friendRequestSource: FriendRequestSource

    override fun initView() {
        super.initView()
        // getLong returns 0 for a missing key, so an absent id still goes through every request
        // below with 0.
        userId = arguments?.getLong("userId") ?: 0
        // The elvis covers a missing key and the isEmpty check covers a stored empty string; both
        // end up as "upal_friend_list".
        from = arguments?.getString("from") ?: "upal_friend_list"
        if (from.isEmpty()) {
            from = "upal_friend_list"
        }

        content = arguments?.getString("content", "") ?: ""

        // A missing value, or one of another type, becomes a HOME_PAGE source with a null second
        // argument.
        friendRequestSource =
            arguments?.getSerializable("friend_request_source") as? FriendRequestSource
                ?: FriendRequestSource("HOME_PAGE", null)

        log.d("好友来源${friendRequestSource}")

        // The header gets only the raw arguments here; it receives the fetched FriendInfo later
        // through updateData.
        binding.userCardHead.init(this, userId, from, content, friendRequestSource)
        binding.scrollView.init(binding.tabPager)
        submitVisitor()

        // This key and the next two simply re-run getUserInfo, which fetches and redraws
        // everything; their payloads are ignored.
        LiveEventBus.get<Long>("update_user_info").observe(viewLifecycleOwner) {
            CTLog.d("UPDATE_USER_INFO-> 更新信息")
            getUserInfo()
        }

        LiveEventBus.get<Boolean>("key_update_invisibility")
            .observe(this) {
                getUserInfo()
            }

        //edit备注
        LiveEventBus.get<FriendInfo>("update_user_remark")
            .observe(viewLifecycleOwner) {
                getUserInfo()
            }

        // Closes the tab drawer and turns off swiping in the pager; both do nothing before the tab
        // views exist.
        LiveEventBus.get<Boolean>("update_hide_drawer")
            .observe(this) {
                tabView?.hideDrawer()
                viewPager?.isUserInputEnabled = false
            }

        LiveEventBus.get<Int>("key_world_card_banner").observe(viewLifecycleOwner) { type ->
            val ctx = requireContext()
            // The permission gate runs first, so even type 3 only posts a permission request and
            // stops until the CN permission is granted.
            if (PermissionHelper.isCNAndNoPerm(ctx)) {
                //第一次需要同意cn地区权限访问
                LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                return@observe
            }
            // Only type 3 opens the personal world, and it reads userInfo, so a profile must
            // already be loaded.
            if (type == 3) {
                NavService.mapNav.openPersonalWorld(
                    userId,
                    isStranger = UserRelation.isStranger(userInfo.friendRelation),
                    from = "user_card"
                )
            }
        }
        requestNoticeUser()
        getUserInfo()
    }

    private fun  requestNoticeUser(){
        launch {
           // The result is ignored, and a null manager instance makes this a no-op.
           UserLocationManager.getInstance()?.requestNoticeUser(userId)
        }
    }


    /**
     * Records the visit on two channels: the behavior endpoint with type [1], and
     * VisitorUploadManager as a personal-home visit.
     */
    private fun submitVisitor() {
        //提交访问
        launch {
            TelnonorRepo.mineApi.submitBehavior(hashMapOf<String, Any>("userId" to userId, "type" to intArrayOf(1)))
        }
        VisitorUploadManager.upload(userId, VisitorUploadManager.TYPE_PERSONAL_HOME)
    }

    private fun showMine() {
        setVisibleMore(false)
    }

    private fun isMine(): Boolean {
        // The inner return exits isMine directly; the result is false when the fragment has no
        // context or when no current user is set.
        return context?.let {
            return userInfo.userId == UserCenter.getInstance(it).currUser?.id
        } ?: false
    }

    // Looks up the registered contact module, failing loudly when it is missing
    private fun getContactModule(): ContactModule {
        val moduleClass = ContactModule::class
        // Neither getUserInfo nor updateContactInfo catches this exception, so a missing
        // registration ends the running profile coroutine.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        return IMMgr.moduleMap[moduleClass] as ContactModule
    }

    /**
     * Has two fixed pages: position 0 is a NewMeNowFragment and any other position a
     * DrawerFragmentOtherV2. Both get the FriendInfo captured here, so later reloads do not reach
     * them.
     */
    inner class TabFragmentAdapter(
        fragment: Fragment,
        private val friendInfo: FriendInfo,
    ) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                NewMeNowFragment(userId, friendInfo)
            } else {
                DrawerFragmentOtherV2(friendInfo, from)
            }
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    private fun getUserInfo() {
        // Worked example: a reply after 60 ms triggers delay(120), so the card updates 180 ms
        // after the start; a reply after 250 ms is not delayed.
        val minTime = 180
        val beginTime = System.currentTimeMillis()
        launch {
            var ids = LinkedHashMap<String, Any>()
            // The request body is {"userIds": [userId]}, which asks for a single profile.
            ids["userIds"] = mutableListOf(userId)
            val result = UserRepo.api.getUserInfo(ids)
            // A Success with an empty list falls to the else branch and shows the network-error
            // toast.
            if (result is ApiResult.Success && result.data.size > 0) {
                //时间差

                val endTime = System.currentTimeMillis()
                val takeTime = endTime - beginTime
                if (takeTime <= minTime) {
                    delay(minTime - takeTime)
                }

                userInfo = result.data[0]
                // The source from the arguments replaces the one on the fetched object, so contact
                // updates and child pages see the caller's source.
                userInfo.friendRequestSource = this@UserInfoFragment.friendRequestSource

                binding.userCardHead.updateData(userInfo)

                // Cancelled accounts only get the header refresh; the ads banner, world banner and
                // tabs are neither built nor updated.
                if (!userInfo.cancellation) {
                    updateSuperView()
                    updateWorldView(userInfo)
                    updateViewPager(userInfo)
                }

                UserLocationManager.get()?.updateFriendMemberInfo(userInfo)

                updateContactInfo()
                // choice becomes 1 only when emotion info exists and its expiry time is still in
                // the future.
                var choice = 0
                userInfo.emotionInfo?.let {
                    val nowTime = System.currentTimeMillis()
                    if (it.emotionExpireTime > nowTime) {
                        choice = 1
                    }
                }

                val upalID = userInfo.userId
                // action is 1 when a phone number is present and 0 when it is null or empty.
                val integrationStatus = userInfo.phoneNumber.isNullOrEmpty()
                val hasContact = if (integrationStatus) {
                    0
                } else {
                    1
                }

                //学校认证，学校验证信息：0没认证，1被动认证，2主动认证
                val schoolBean = userInfo.passSchoolNew
                // An empty or missing school list without an auth pass gives 0; a passed auth gives 2
                // and a non-empty list without a pass gives 1.
                val schoolCertication =
                    if (schoolBean?.authPass != true && schoolBean?.schoolInfos?.isEmpty() == true) {
                        0
                    } else if (schoolBean?.authPass == true) {
                        2
                    } else if (schoolBean?.schoolInfos?.isNotEmpty() == true) {
                        1
                    } else {
                        0
                    }
                var upalAndRelation: Int = 0
                getContactModule().getContactById(upalID)

                val fromWhere = Analyze.getAnalyzeFriendType(userInfo.userId)

                val status = "0,0,0"

                //检测是否有伴侣
                val intimacy = TelnonorRepo.mineApi.intimacy(upalID)


                // category stays 0 on failure or when no relation is found. A partner id above 0
                // alone gives 1, non-empty girlFriends or family alone gives 2, and both give 3.
                // For example, partner id 42 with empty lists gives 1.
                if (intimacy is ApiResult.Success) {
                    val data = intimacy.data
                    if (data.couple.her.userId > 0) {
                        upalAndRelation = 1
                    }
                    if (data.girlFriends.isNotEmpty() || data.family.isNotEmpty()) {
                        upalAndRelation = 2
                    }

                    if (data.couple.her.userId > 0 && (data.girlFriends.isNotEmpty() || data.family.isNotEmpty())) {
                        upalAndRelation = 3
                    }

                }
                Analyze.event(
                    "view_user_card",
                    mapOf(
                        "from" to from,
                        "friend_type" to fromWhere,
                        "upal_id" to upalID,
                        "type" to schoolCertication,
                        "status" to status,
                        "category" to upalAndRelation,
                        "choice" to choice,
                        "action" to hasContact
                    )
                )

            } else {
                // On the across-regions error the card closes first, and the dialog and its
                // analytics event follow only if the top activity has a base fragment.
                if (result is ApiResult.ApiError && result.code == IMErrorCode.ADD_FRIENDS_ACROSS_REGIONS.code) {
                    closeModalFragment()
                    (ActivityUtils.getTopActivity() as? BaseTelnonorActivity)?.supportFragmentManager?.getBaseFragment()
                        ?.let {
                            Analyze.event("user_not_exit_pop")
                            DialogUtils.showAcrossRegions(it.requireContext())
                        }

                } else {
                    // Every other failure ends here, including a Success with no data.
                    ToastUtils.showAppToast(i18n("common_network_errorMsg"))
                }
            }

        }

    }

    private fun setVisibleMore(visible: Boolean) {
    }

    fun updateWorldView(userInfo: FriendInfo) {
        //世界隐私展示，仅自己可见
        if(userInfo.worldPri == 2){
            return
        }
        //世界隐私展示，好友可见 && 不是好友
        if(userInfo.worldPri == 1 && userInfo.friendRelation != UserRelation.Friend.value){
            return
        }
        //在你手机黑名单中
        if(userInfo.userBlockType != BlockType.NONE.code){
            return
        }
        // The banner is added to its container with a fade only once; every later call just passes
        // it fresh data.
        if (null == worldCardBanner) {
            val lp = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            lp.topMargin = 24f.dp.toInt()
            worldCardBanner = WorldCardBanner(requireContext()).apply {
                layoutParams = lp
                binding.worldViewContainer.addViewWithFadeIn(this)
            }
        }
        worldCardBanner?.setData(userInfo, this)
    }

    fun updateViewPager(userInfo: FriendInfo){
        // An empty container is the one-time guard, so the tab view, pager and adapter are built
        // on the first load only and keep that first FriendInfo.
        if(binding.tabPager.childCount == 0){

            tabView = UserCardTabView(requireContext())
            tabView?.layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                leftMargin = 16f.dp.toInt()
                rightMargin = 16f.dp.toInt()
            }
            tabView?.let {
                binding.tabPager.addViewWithFadeIn(it)
            }

            viewPager = ViewPager2(requireContext()).apply{
                layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, MATCH_PARENT)
                binding.tabPager.addViewWithFadeIn(this)
            }
            val adapter = TabFragmentAdapter(this@UserInfoFragment, userInfo)
            // With a limit of 1, the page that is not shown stays created next to the current one.
            viewPager?.offscreenPageLimit = 1
            viewPager?.adapter = adapter
            // Swiping selects the matching tab here, and the onClick handler below moves the pager
            // on a tab click, so both stay in step.
            viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    tabView?.selected(position)
                }
            })

            tabView?.setUser(userId)
            tabView?.setTabContent()
            tabView?.onClick {
                viewPager?.currentItem = it
            }

        }
    }

    /****ui更新上面*********************************/

    fun updateSuperView() {
        if (null == superView) {
            val lp = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            lp.topMargin = 24f.dp.toInt()
            lp.gravity = Gravity.CENTER_HORIZONTAL
            superView = UserAdsBannerView(requireContext()).apply {
                layoutParams = lp
            }
        }

        binding.superViewContainer.apply {
            // Adding only into an empty container prevents repeated reloads from stacking
            // duplicate banners.
            if (childCount == 0) {
                addViewWithFadeIn(superView!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().supportFragmentManager
    }

    /**
     * 通讯录好友信息补全更新
     *
     */
    suspend fun updateContactInfo() {
        // For the signed-in user only the avatar, nickname and remark are pushed, with nulls sent
        // as empty strings; for anyone else the whole FriendInfo is added or updated, and only
        // while a context is attached.
        if (isMine()) {
            getContactModule().updateContactInfo(
                userInfo.userId,
                userInfo.avatar ?: "", userInfo.nickname ?: "", userInfo.remark ?: ""
            )
        } else {
            //添加or更新朋友信息
            context?.let {
                getContactModule()
                    .addOrUpdateContactUserInfo(userInfo)
            }
        }
    }

    companion object {
        /**
         * These are possible fromType values, which end up in the "from" analytics field.
         */
        const val FROM_NOW_TIMELINE = "now_timeline"
        const val FROM_NOW_DETAIL = "now_detail"
        const val FROM_EVENTS_LIST = "events_list"
        const val FROM_EVENTS_DETAIL = "events_detail"

        fun startUserInfoFragment(
            userId: Long,
            fragment: BaseFragment,
            fromType: String = "upal_friend_list",
            content: String = "",
            friendRequestSource: FriendRequestSource? = null
        ) {
            // Ids of the signed-in user open MeFragment with the same fromType; any other id opens
            // this fragment under the tag "UserInfoFragment".
            if (UserCenter.getInstance(fragment.requireContext()).isSelf(userId)) {
                MeFragment.open(fragment, fromType)
            } else {
                fragment.navToFrag(UserInfoFragment(), "UserInfoFragment") {
                    putLong("userId", userId)
                    putString("from", fromType)
                    putString("content", content)
                    // A null source is stored as null, so initView falls back to its HOME_PAGE
                    // default.
                    putSerializable("friend_request_source", friendRequestSource)
                }
            }
        }
    }
}
