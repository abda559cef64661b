/*
 * Shows the signed-in user's own card as a modal fragment. On resume it fetches the user's profile
 * by id, then fills the header, ad view, world banner and a two-page tab pager, and sends a
 * "view_user_card" analytics event built from the profile, the user's places and intimacy data.
 * The flags isLoadData and isEventInit control repeat work: loading runs again on every resume
 * until one pass succeeds, and event observers are added only on the first success. Those
 * observers call personalInformation again when profile, footstep, planet, relation or membership
 * events arrive, so the whole card refreshes. A back-stack listener, added after a delay, pauses
 * or resumes the ad view depending on whether this fragment is on top, and keeps the shared
 * alreadyExists flag current.
 */
package io.telnonor.lite.mine

import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.planet.JoinPlanetData
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.modules.user.databinding.FragmentMeBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.usercenter.DrawerFragmentV2
import io.telnonor.lite.usercenter.view.AdsView
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.addViewWithFadeIn
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.user.UnlockWorldFragment
import io.cybezo.ui.mine.view.UserCardTabView
import io.cybezo.ui.mine.view.WorldCardBanner
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

/**
 * Declares "app/me" as this fragment's link through the FragmentProvider annotation.
 */
@FragmentProvider(
    link = ["app/me"],
)
class MeFragment : BaseBindModalFragment<FragmentMeBinding>() {
    /**
     * Becomes true only at the end of a fully successful load, so onResume keeps retrying
     * personalInformation after a failed or empty response.
     */
    private var isLoadData = false
    /**
     * Guards initEvent so the LiveEventBus observers are added once per fragment instance, not on
     * every refresh.
     */
    private var isEventInit = false
    private var isOpen = false

    /**
     * Source tag sent as "from" in analytics; it comes from the arguments, then autoFrom, and
     * falls back to "map".
     */
    private var mFrom = "map"
    /**
     * The notNull delegate throws IllegalStateException if read before personalInformation assigns
     * it; the tab view setup reads it only after that assignment.
     */
    private var userId: Long by Delegates.notNull()
    /**
     * Created lazily by updateSuperView and reused; backLis calls stopAll and resumeAll on it.
     */
    private var superView: AdsView? = null
    private var worldCardBanner: WorldCardBanner? = null

    private var enterCountAuthSchool: Int = 0


    companion object {
        /**
         * Lives in the companion, so all instances share it. backLis sets it to true while any
         * MeFragment is in the activity's fragment list, and onDestroy clears it.
         */
        var alreadyExists = false
        fun open(
            fragment: BaseFragment,
            from: String
        ) {
            // Passes the caller's source under the "from" key, which personalInformation reads
            // back.
            fragment.navToFrag(MeFragment()) {
                putString("from", from)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Retries the load on every resume until one attempt succeeds.
        if (isLoadData.not()) {
            personalInformation()
        }
    }

    /**
     * Reloads the whole card and also handles most bus events, so each event starts a new request
     * and a new analytics event. The header is initialised before the coroutine starts, so it
     * appears even if the request fails.
     */
    private fun personalInformation() {
        mFrom =
            arguments?.getString("from") ?: autoFrom ?: "map"
        // If there is no current user, the id becomes 0L, and that value is still sent in the
        // request.
        userId = UserCenter.getInstance(requireContext()).currUser?.id ?: 0L
        binding.userCardHead.init(this, userId, mFrom, "")
        val start = System.currentTimeMillis()
        launch {
            val ids = mutableMapOf<String, Any?>()
            val list = mutableListOf<Long>()
            list.add(userId)
            ids["userIds"] = list
            // The cast works because mutableMapOf returns a LinkedHashMap, which extends HashMap
            // on the JVM.
            val listResponse = UserRepo.api.getUserInfo(ids as HashMap<String, Any>)
            when (listResponse) {
                is ApiResult.Success -> {
                    // Only the first element is used. An empty list shows the same network error
                    // toast as a failed call and leaves isLoadData false.
                    if (listResponse.data.size > 0) {
                        //updateUI
                        showVipSubscribe()
                        val end = System.currentTimeMillis()
                        val delay = end - start
                        // Makes the load take at least 250 ms from start. For example, a reply
                        // after 90 ms waits another 160 ms before the views update, while a reply
                        // after 300 ms goes on at once.
                        if (delay < 250) {
                            val remainingDelay = 250 - delay
                            delay(remainingDelay)
                        }
                        // Reads the cached avatar before the cache is changed below; comparing it
                        // with the server's avatar shows whether it changed.
                        val s =
                            UserCenter.getInstance(requireContext()).currUser?.profile?.imgData?.avatar
                                ?: ""
                        // Posted only before initEvent has run, so this fragment's own
                        // "update_user_avatar" observer does not receive it.
                        if (isEventInit.not() && s != listResponse.data[0].avatar) {
                            LiveEventBus.get<Boolean>("update_user_avatar").post(true)
                        }
                        // Observers are registered only once.
                        if (isEventInit.not()) {
                            isEventInit = true
                            initEvent()
                        }
                        val friendInfo = listResponse.data[0]
                        // Writes the fresh membership into the cached user, so later isMember
                        // checks in UserCenter see it.
                        UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member = friendInfo.userMember//刷新会员信息
                        binding.userCardHead.updateData(friendInfo)
                        updateSuperView(friendInfo)
                        updateWorldView(friendInfo)
                        updateViewPager(friendInfo)
                        // Becomes 0 when hasBought is true and 1 otherwise, including when
                        // userMember is null; it is the fourth field of "status".
                        var intVipAnalyse = 0
                        if (friendInfo.userMember?.hasBought == true) {
                            intVipAnalyse = 0
                        } else {
                            intVipAnalyse = 1
                        }
                        // ContactModule must already be registered in IMMgr. If it is not, the
                        // code logs an error and throws a RuntimeException inside the coroutine,
                        // which skips the analytics event and leaves isLoadData false.
                        if (IMMgr.moduleMap.containsKey(ContactModule::class)) {
                            val module = IMMgr.moduleMap[ContactModule::class] as ContactModule
                            module.updateContactInfo(friendInfo.userId, friendInfo.avatar ?: "",
                                friendInfo.nickname ?: "","");
                        } else {
                            CTLog.e("GETModule", "no module:${ContactModule::class}")
                            throw RuntimeException("no module:${ContactModule::class} reg")
                        }

                        //获取friendType
                        val friendType =
                            Analyze.getAnalyzeFriendType(userId = friendInfo.userId)
                        //getSchool导入类型：0为未导入，1为导入中，2为已导入
                        val schoolType =
                            if (friendInfo.passSchoolNew?.authPass != true && friendInfo.passSchoolNew?.schoolInfos.isNullOrEmpty()) {
                                0
                            } else if (friendInfo.passSchoolNew?.authPass == true) {
                                2
                            } else if (friendInfo.passSchoolNew?.schoolInfos?.isNotEmpty() == true) {
                                1
                            } else {
                                2
                            }
                        val viewChange = if (friendInfo.viewChange == true) 1 else 0
                        // A second request, for the user's places. Any failure counts as 0 rather
                        // than stopping the load.
                        val unlockPlace =
                            UserRepo.api.userPlaces(friendInfo.userId)
                        val isUnlockPlace =
                            if (unlockPlace is ApiResult.Success && unlockPlace.data.unknownPlaceCount > 0) 1 else 0
                        // A worldLock of 0 gives 1; any other value gives 0.
                        val isUnlockWorld =
                            if (friendInfo.worldLock == 0) 1 else 0
                        // Gives 1 only while emotionInfo exists and its expire time, in epoch
                        // milliseconds, is still in the future.
                        val choice =
                            if (friendInfo.emotionInfo.let { it != null && it.emotionExpireTime > System.currentTimeMillis() }) {
                                1
                            } else 0
                        val intimacy = TelnonorRepo.mineApi.intimacy(friendInfo.userId)
                        val category: Int
                        // A couple partner with userId above 0 plus any girlFriends or family
                        // gives 3; a partner alone gives 1; only girlFriends or family gives 2;
                        // nothing, or a failed request, gives 0.
                        category = if (intimacy is ApiResult.Success) {
                            if (intimacy.data.couple.her.userId > 0 && (intimacy.data.girlFriends.isNotEmpty() || intimacy.data.family.isNotEmpty())) {
                                3
                            } else if (intimacy.data.couple.her.userId > 0) {
                                1
                            } else if (intimacy.data.girlFriends.isNotEmpty() || intimacy.data.family.isNotEmpty()) {
                                2
                            } else {
                                0
                            }
                        } else {
                            0
                        }

                        val params = HashMap<String, Any?>()
                        params["from"] = mFrom
                        params["friend_type"] = friendType
                        params["upal_id"] = friendInfo.userId
                        params["type"] = schoolType
                        // Packs four 0/1 flags in the order viewChange, place, world, vip, for
                        // example "1,0,1,1".
                        params["status"] =
                            viewChange.toString() + "," + isUnlockPlace.toString() + "," + isUnlockWorld.toString() + "," + intVipAnalyse.toString()
                        params["category"] = category
                        params["choice"] = choice
                        Analyze.event("view_user_card", params)
                        // Set only after the event is sent, so an exception earlier in this block
                        // leaves the load to be retried on the next resume.
                        isLoadData = true
                    } else {
                        ToastUtils.showAppToast(
                            i18n("common_network_errorMsg")
                        )
                    }
                }

                else -> {
                    ToastUtils.showAppToast(
                        i18n("common_network_errorMsg")
                    )
                }
            }
        }
        // Runs 1200 ms after each call. Because the listener is removed before it is added,
        // repeated refreshes leave a single registration.
        binding.userCardHead.postDelayed({
            activity?.supportFragmentManager?.removeOnBackStackChangedListener(backLis)
            activity?.supportFragmentManager?.addOnBackStackChangedListener(backLis)
        },1200)
    }

    /**
     * Decides whether this fragment is on top by comparing the class name of the last fragment in
     * the activity's manager with this class.
     */
    val backLis = FragmentManager.OnBackStackChangedListener {
        val fragments = activity?.supportFragmentManager?.fragments

        val lastName = fragments?.last()?.javaClass?.name
        val isLast = lastName.equals(javaClass.name)
        Log.e("devlog",lastName.toString())
        if (isLast) {
            superView?.resumeAll()
        } else {
            superView?.stopAll()
        }
        // Stays true while any instance of this class is still in the list, for example after
        // another fragment is pushed on top.
        alreadyExists = activity?.supportFragmentManager?.fragments?.any { it.javaClass.name == javaClass.name } ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without an activity, neither the flag nor the listener is cleared.
        if (activity == null) return
        alreadyExists = false
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(backLis)
    }

    override fun getLayout() = R.layout.fragment_me


    /**
     * Observers bound to viewLifecycleOwner detach when the view is destroyed; those bound to this
     * fragment last until the fragment itself is destroyed.
     */
    private fun initEvent() {
        enterCountAuthSchool = UserCenter.getInstance(requireContext()).enterCountAuth()
        binding.scrollView.init(binding.tabPager)
        LiveEventBus.get<Boolean>("update_user_avatar")
            .observe(viewLifecycleOwner) {
                Log.e("devlog","1")
                personalInformation()
            }
        LiveEventBus.get<Boolean>("update_user_sex")
            .observe(viewLifecycleOwner) {
                Log.e("devlog","2")
                personalInformation()
            }
        LiveEventBus.get<String>("update_user_name")
            .observe(viewLifecycleOwner) {
                Log.e("devlog","3")
                personalInformation()
            }
        LiveEventBus.get<FootstepInfo>("update_footstep_list")
            .observe(viewLifecycleOwner) { footstepListInfo ->
                Log.e("devlog","4")
                personalInformation()
            }
        //删除一条足迹数据
        LiveEventBus.get<Long>("delete_footstep")
            .observe(viewLifecycleOwner) {
                Log.e("devlog","5")
                personalInformation()
            }
        LiveEventBus.get<Long>("ack_now")
            .observe(viewLifecycleOwner) {
                Log.e("devlog","6")
                // The non-null assertion throws if a null id is posted on "ack_now".
                updateUserNowStatus(it!!)
            }
        LiveEventBus.get<Boolean>("world_unlocked").observe(this) {
            Log.e("devlog","7")
            personalInformation()
        }
        LiveEventBus.get<Long>("key_planet_quit").observe(this) {
            Log.e("devlog","8")
            personalInformation()
        }
        LiveEventBus.get<JoinPlanetData>("key_planet_join").observe(this) {
            Log.e("devlog","9")
            personalInformation()
        }
        LiveEventBus.get<Boolean>("key_update_planet_album").observe(this) {
            Log.e("devlog","10")
            personalInformation()
        }
        LiveEventBus.get<Boolean>("key_update_user_relation").observe(this) {
            Log.e("devlog","11")
            personalInformation()
        }
        LiveEventBus.get<Boolean>("key_update_user_relation_love").observe(this) {
            Log.e("devlog","12")
            personalInformation()
        }
        LiveEventBus.get<Boolean>("refresh_member_info").observe(this) {
            Log.e("devlog","13")
            showVipSubscribe()
            personalInformation()
        }
        LiveEventBus.get<Long>("DEL_DYNAMIC").observe(viewLifecycleOwner) {
        }



        //世界卡片点击事件
        LiveEventBus.get<Int>("key_world_card_banner").observe(this) {
            // When PermissionHelper.isCNAndNoPerm is true, a permission request is posted instead
            // and no navigation happens.
            if (PermissionHelper.isCNAndNoPerm(requireContext())) {
                LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                return@observe
            }
            when (it) {
                0 -> {
                    // 跳转解锁
                    navToFrag(UnlockWorldFragment())
                }

                1 -> {
                    //跳转打开自己的世界
                    NavService.mapNav.openPersonalWorld()
                }

                2 -> {
                    Log.e("devlog","TYPE_SPACES")
                    Analyze.event("myworld_footprint_mark")
                    NavService.mapNav.openPersonalWorld(isNeedSign = true)
                }
            }
        }
        initScrollView()
    }

    private fun updateUserNowStatus(id: Long) {
        if (IMMgr.moduleMap.containsKey(ContactModule::class)) {
            val module = IMMgr.moduleMap[ContactModule::class] as ContactModule
            module.updateUserNowStatus(hasUnreadNow = false, userId = id)
        } else {
            CTLog.e("GETModule", "no module:${ContactModule::class}")
            throw RuntimeException("no module:${ContactModule::class} reg")
        }
    }

    private fun updateSuperView(friendInfo: FriendInfo) {
        // The AdsView is built once with a 24dp top margin and added only while the container is
        // empty, so refreshes don't add it twice.
        if (superView == null) {
            superView = AdsView(this.requireContext())
            val layoutParams =
                ViewGroup.MarginLayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            layoutParams.topMargin = 24f.dp.toInt()
            superView!!.layoutParams = layoutParams
        }

        if (binding.superViewContainer.childCount == 0) {
            binding.superViewContainer.addViewWithFadeIn(superView!!)
        }
    }

    /**
     * The banner is created and added once, but setData runs on every refresh with the new
     * profile.
     */
    private fun updateWorldView(friendInfo: FriendInfo) {
        if (worldCardBanner == null) {
            val layoutParams =
                ViewGroup.MarginLayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            layoutParams.topMargin = 24f.dp.toInt()
            worldCardBanner = WorldCardBanner(this.requireContext()).apply {
                this.layoutParams = layoutParams
            }
            binding.worldViewContainer.addViewWithFadeIn(worldCardBanner!!)
        }
        worldCardBanner?.setData(friendInfo, this)
    }

    private fun updateViewPager(friendInfo: FriendInfo) {
        // The tab strip and pager are built only while tabPager has no children, so later
        // refreshes keep the friendInfo captured by the adapter on the first build.
        if (binding.tabPager.childCount == 0) {
            val tabView = UserCardTabView(this.requireContext())
            val layoutParams =
                ViewGroup.MarginLayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            layoutParams.leftMargin = 16f.dp.toInt()
            layoutParams.rightMargin = 16f.dp.toInt()
            tabView.layoutParams = layoutParams
            binding.tabPager.addViewWithFadeIn(tabView)
            val pager = ViewPager2(requireContext())
            pager.layoutParams =
                ViewGroup.MarginLayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            binding.tabPager.addViewWithFadeIn(pager)
            // Passing this fragment ties the pages to its child fragment manager and lifecycle.
            // Page 0 is the drawer with the profile, page 1 is the "now" page for the KVUser id,
            // and any other index also gets the "now" page.
            pager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return 2
                }

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> {
                            DrawerFragmentV2(
                                friendInfo,
                                "user_card"
                            )
                        }

                        1 -> {
                            NewMeNowFragment(KVUser.getUserId())
                        }

                        else -> {
                            NewMeNowFragment(KVUser.getUserId())
                        }
                    }
                }

            }
            // Keeps the tab highlight in step with swipes; the onClick below works the other way,
            // turning the tab's value into a page index with toInt.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    tabView.selected(position)
                }

            })
            tabView.setUser(userId = userId)
            tabView.setTabContent()
            tabView.onClick {
                pager.setCurrentItem(it.toInt())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the relation-tips flag in UserCenter each time the view is destroyed.
        UserCenter.getInstance(requireContext()).setShowRelationTips(false)
    }

    override val mBaseModalStyle: Int
        get() = 4

    override var isShowRainbowView: Boolean = true

    override fun initView() {
        super.initView()
    }

    private fun initScrollView() {

    }

    private fun showVipSubscribe() {
        // Hidden for members and shown otherwise, based on UserCenter.isMember at the moment of
        // the call.
        binding.flVipSubscribe.visibility =
            if (UserCenter.getInstance(requireContext()).isMember()) View.GONE else View.VISIBLE
        binding.flVipSubscribe.setRoundRect(16f.dp)
        binding.includeVipSubscribe.tvUserMeVipReminders.paintFlags =
            binding.includeVipSubscribe.tvUserMeVipReminders.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.includeVipSubscribe.clVipSubscribe.apply {

            forbidSimulateClick()

            // Ignores clicks within 800 ms of the last accepted one, unless the view is Checkable.
            // For example, clicks at 0, 500 and 900 ms open the page at 0 and 900 only, because
            // lastClickTime is updated only on an accepted click.
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - this.lastClickTime > 800 || this is Checkable) {

                    this.lastClickTime = currentTime

                    NavService.vipNav.openVipIntroduction("user_card_vip_intro", "")

                }
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
    }
}
