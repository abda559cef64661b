/*
 * Hosts three tabbed place pages (check-in, notification fence, saved places) in a ViewPager2 and
 * relays place-list and map-marker calls to another fragment of the same activity. On attach it
 * picks the most recently added IPlaceManagerProvider other than itself and keeps it as
 * placeProvider until detach; the list, marker and zoom overrides forward to it and do nothing or
 * return an empty list without it. initView sets the tip and search entry from route parameters,
 * logs the page open and builds the pager with its tab mediator, while initListener reloads
 * markers on a place-update event. onDestroyView unregisters the page callback, asks the provider
 * to close and detaches the mediator.
 */
package io.telnonor.lite.map.place

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceManagerBinding
import io.telnonor.lite.nav.Router
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.nav.USER_SEARCH
import io.telnonor.lite.nav.startMainActivity
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlaceManagerFragment : BaseBindFragment<MapFragmentPlaceManagerBinding>(),
        IPlaceManagerProvider {

    // 围栏tab是否通过路由加载围栏页面
    @Param(name = "need_add_fence")
    var needAddFence = false

    // 是否展示搜索好友地点入口（展示时隐藏提示文案）
    @Param(name = "show_search")
    var showSearch = false

    /**
     * Null before attach, after detach, or when the activity holds no other provider fragment.
     */
    private var placeProvider: IPlaceManagerProvider? = null

    /**
     * Kept in a field so the same instance can be unregistered in onDestroyView.
     */
    private val onPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            tabChangeEvent(position)
        }
    }

    override fun getLayout(): Int = R.layout.map_fragment_place_manager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.run {
            val list = supportFragmentManager.fragments
            // Walks from the last fragment backwards so the newest provider wins; skipping
            // PlaceManagerFragment stops it from choosing itself and forwarding calls back to
            // itself.
            for (i in list.size - 1 downTo 0) {
                val fragment = list[i]
                if (fragment !is PlaceManagerFragment && fragment is IPlaceManagerProvider) {
                    placeProvider = fragment
                    break
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        placeProvider = null
    }

    override fun initView() {
        super.initView()
        mBinding.tvPlaceManagerTips.run {
            // The tip and the search entry are shown oppositely: with showSearch true the tip
            // becomes GONE and the search entry VISIBLE. Visibility is only written when it
            // differs from the current state.
            if (!showSearch != (visibility == View.VISIBLE)) visibility =
                    if (!showSearch) View.VISIBLE else View.GONE
        }
        mBinding.tvSearchFriendPlace.run {
            if (showSearch != (visibility == View.VISIBLE)) visibility =
                    if (showSearch) View.VISIBLE else View.GONE
        }

        // Falls back to "myworld" as the source when autoFrom is null.
        Analyze.openPage("location_list", mapOf("from" to (autoFrom ?: "myworld")))

        mBinding.layoutScroller.init(mBinding.layoutContent)
        initPager()
    }

    private fun tabChangeEvent(position: Int) {
        // Positions follow the adapter order; any position above 1 is reported as "book_marker".
        val type = when (position) {
            0 -> "checkin"
            1 -> "notifications_enabled"
            else -> "book_marker"
        }
        Analyze.event("location_list_tab_switch", mapOf("type" to type))
    }

    private fun initPager() {
        mBinding.viewPager.adapter = PlaceManagerAdapter(this, needAddFence)
        // With exactly three pages, a limit of 3 keeps every page alive once it has been created.
        mBinding.viewPager.offscreenPageLimit = 3
        mBinding.viewPager.registerOnPageChangeCallback(onPageChangeListener)

        val titleList = arrayListOf(
                i18n("location_list_check"),
                i18n("location_list_noti"),
                i18n("location_list_collection"),
        )
        // Gives each tab a custom view. If the fragment has lost its context, the tab is left
        // without one.
        mediator = TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            val context = context ?: return@TabLayoutMediator
            val colors = intArrayOf(
                    context.getColor(io.telnonor.lite.modules.common.R.color.light_100),
                    context.getColor(io.telnonor.lite.modules.common.R.color.light_60)
            )
            val tabView =
                    LayoutInflater.from(context).inflate(io.telnonor.lite.modules.common.R.layout.tab_textview, null, false)
            val title = tabView.findViewById<UTTextView>(R.id.tv_title)
            // The selected state maps to light_100. The empty state array matches any state, so it
            // must stay last and maps to light_60.
            val colorStates = ColorStateList(
                    arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                    ), colors
            )
            // Titles are indexed by pager position, so a page added to the adapter also needs a
            // title here.
            title.text = titleList[position]
            title.setTextColor(colorStates)
            tab.customView = tabView
        }.apply {
            attach()
        }
    }

    /**
     * Shows the provider's current list at once, using an empty list when there is no provider.
     * When that list is null or empty and needLoopCheck is true, it polls every 100 ms. It shows
     * the first non-empty list it gets and then stops polling.
     */
    fun loadData(needLoopCheck: Boolean = false) {
        launch {
            val list = placeProvider?.getPlaceList()
            showAllPlaceMarker(list ?: arrayListOf())
            if (list == null || list.isEmpty()) {
                if (needLoopCheck) {
                    // 延迟100ms获取一次
                    delay(100L)

                    // 连续多次获取
                    while (true) {
                        val data = placeProvider?.getPlaceList()
                        if (data == null || data.isEmpty()) {
                            delay(100L)
                        } else {
                            showAllPlaceMarker(data)
                            break
                        }
                    }
                }
            }
        }
    }

    override fun onParentBottomViewSlide(slideOffset: Float) {
        // The scroller height is recomputed only when the parent sheet is fully collapsed or fully
        // expanded, not while it slides.
        when (slideOffset) {
            0F, 1F -> {
                mBinding.layoutScroller.changeHeight(mBinding.layoutContent)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // A true payload makes loadData keep polling until places arrive.
        LiveEventBus.get<Boolean>("key_personal_place_update").observe(this) {
            loadData(it as Boolean)
        }

        val view = mBinding.tvSearchFriendPlace
        view.forbidSimulateClick()
        view.singleClick {
            // Opens the main activity on the friends user-search route.
            view.context.startMainActivity(Router.Host.Friends(USER_SEARCH))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.viewPager.unregisterOnPageChangeCallback(onPageChangeListener)
        // Tells the provider that the manager view has gone.
        placeProvider?.closePlaceManager()
        mediator?.detach()
    }

    /**
     * Assigned in initPager and detached in onDestroyView.
     */
    private var mediator: TabLayoutMediator? = null

    class PlaceManagerAdapter(
            fragment: Fragment,
            private val needAddFence: Boolean,
    ) : FragmentStateAdapter(fragment) {
        /**
         * Must agree with the three titles and with the positions in tabChangeEvent.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> PlaceSignFragment()
                1 -> {
                    if (needAddFence) {
                        // When needAddFence is set, the fence page comes from the router with the
                        // current user id, show false and autoFrom "friends". If the router
                        // returns null, PlaceFenceFragment is used.
                        RouterMap.getFragment("map/fence") {
                            putLong("id", UserCenter.currUid)
                            putBoolean("show", false)
                            putString("autoFrom", "friends")
                        } ?: PlaceFenceFragment()
                    } else {
                        PlaceFenceFragment()
                    }
                }
                else -> PlaceCollectFragment()
            }
        }
    }

    /**
     * Unlike the other overrides, this one calls the interface's own implementation rather than
     * placeProvider.
     */
    override fun closePlaceManager() {
        super.closePlaceManager()
    }

    override suspend fun getPlaceList(): ArrayList<PlaceInfo> {
        // Returns an empty list when there is no provider or it yields null.
        return placeProvider?.getPlaceList() ?: arrayListOf()
    }

    override suspend fun showAllPlaceMarker(placeList: MutableList<PlaceInfo>) {
        placeProvider?.showAllPlaceMarker(placeList)
    }

    override fun zoomInPlaceMarker(placeInfo: PlaceInfo) {
        placeProvider?.zoomInPlaceMarker(placeInfo)
    }
}
