/*
 * Hosts a modal fragment with a row of animated Lottie tabs that switch between two child
 * fragments sharing one container. handleData inflates the tab header. handleTabAndFr adds one
 * animation view per tabList entry and clicks the first, so every switch, the first included, goes
 * through the click listener into tabChange. tabChange creates each child fragment only on first
 * use and afterwards hides or shows it, then posts a recursive pass that sets nested scrolling on
 * the new views. Bottom-sheet slide offsets are passed on to the location child only.
 */
package io.cybezo.ui.discover

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FrDiscoverLayBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseFragment

@FragmentProvider(link = ["link_discover_fr"])
class DiscoverFr : BaseBindModalFragment<FrDiscoverLayBinding>() {

    companion object {
        const val TAB_DISCOVER_FRIENDS = "discover_friend"
        const val TAB_DISCOVER_LOCATION = "discover_location"
    }

    /**
     * Each child fragment stays null until its tab is first chosen, then is kept and reused
     * through hide and show.
     */
    private var fragmentFriend: BaseFragment? = null
    private var placeManagerFriend: BaseFragment? = null
    /**
     * Animation view of the selected tab; the next accepted click plays it in reverse.
     */
    private var preClickView: LottieAnimationView? = null

    override fun getLayout(): Int = R.layout.fr_discover_lay
    override var isShowRainbowView: Boolean = true
    override var rainbowViewType: Int = 1
    override var isShowGravityBackground: Boolean = true

    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(Color.TRANSPARENT)
    }

    data class DiscoverTabInfo(
        val tabName: String,
        val selectedIm: Int,
        val noSelectedIm: Int,
        val lottieResource: String
    )

    /**
     * List order is tab order, and the first entry is selected on start. The two image fields are
     * 0 and are not read by the code shown.
     */
    private val tabList: List<DiscoverTabInfo> = listOf(
        DiscoverTabInfo(
            TAB_DISCOVER_FRIENDS,
            0,
            0,
            "lottie/tab_friends.json"
        ),
        DiscoverTabInfo(
            TAB_DISCOVER_LOCATION,
            0,
            0,
            "lottie/tab_location.json"
        )
    )

    override suspend fun handleData() {
        super.handleData()
        /**
         * With a null parent, the layout attributes on the XML root are not applied at inflation.
         */
        val headView = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_discover_tab, null)
        val tabLay = headView.findViewById<LinearLayoutCompat>(R.id.tabLay)
        addHeadView(headView)

        handleTabAndFr(tabLay, tabList)
    }

    private fun tabChange(tabInfo: DiscoverTabInfo?) {
        val transaction = childFragmentManager.beginTransaction()

        // A null tabInfo gives "", which matches neither branch, so an empty transaction is
        // committed and the scroll pass runs with "".
        when (tabInfo?.tabName ?: "") {
            TAB_DISCOVER_FRIENDS -> {
                Analyze.event("friends_tab_switch", mapOf("type" to "friends_tab"))
                // The other child is hidden so that only one is visible in contentFr.
                if (placeManagerFriend != null)
                    transaction.hide(placeManagerFriend!!)
                if (fragmentFriend == null) {
                    fragmentFriend = DiscoverFriendsFr()
                    transaction.add(R.id.contentFr, fragmentFriend!!)
                } else {
                    transaction.show(fragmentFriend!!)
                }
            }
            TAB_DISCOVER_LOCATION -> {
                Analyze.event("friends_tab_switch", mapOf("type" to "location_list_tab"))
                if (fragmentFriend != null)
                    transaction.hide(fragmentFriend!!)
                if (placeManagerFriend == null) {
                    placeManagerFriend =
                        RouterMap.getFragment("map/homePlaceManager") {
                            putString("autoFrom", "friends")
                        }
                    transaction.add(R.id.contentFr, placeManagerFriend!!)
                } else {
                    transaction.show(placeManagerFriend!!)
                }
            }
        }
        // Unlike commit, this does not throw when run after the fragment's state has been saved.
        transaction.commitAllowingStateLoss()
        val contentFr = binding.contentFr
        // Posted because the commit is asynchronous, so a newly added child's views are not in
        // contentFr until later.
        contentFr.post { changNestedScrollingEnabled(contentFr, tabInfo?.tabName ?: "") }
    }

    /**
     * Walks the subtree depth-first and changes only ViewGroups. For the friends tab, only a
     * NestedScrollView with id nestedSc keeps nested scrolling. For any other name, every
     * NestedScrollView except nestedSc keeps it, and all other ViewGroups lose it.
     */
    private fun changNestedScrollingEnabled(parent: ViewGroup, name: String) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is ViewGroup) {
                if (name == TAB_DISCOVER_FRIENDS) {
                    child.isNestedScrollingEnabled =
                        (child is NestedScrollView && child.id == R.id.nestedSc)
                } else {
                    child.isNestedScrollingEnabled =
                        (child is NestedScrollView && child.id != R.id.nestedSc)
                }
                changNestedScrollingEnabled(child, name)
            }
        }
    }

    private fun handleTabAndFr(
        tabLay: LinearLayoutCompat,
        tabList: List<DiscoverTabInfo>
    ) {
        tabList.forEach { tabInfo ->
            val lottie = LottieAnimationView(context).apply {
                val params = LinearLayout.LayoutParams(90.dp, 40.dp).apply {
                    leftMargin = 16.dp
                    bottomMargin = 6.dp
                }
                layoutParams = params
                setAnimation(tabInfo.lottieResource)
                tag = tabInfo
            }
            tabLay.addView(lottie)
            // Each tab plays only frames 10 to 17. Speed 1 plays them forward, and speed -1 plays
            // them back to the unselected look.
            lottie.setMinAndMaxFrame(10, 17)
            lottie.forbidSimulateClick()
            lottie.setOnClickListener {
                // Ignore repeated clicks within 800 ms
                val elapsedRealtime = System.currentTimeMillis()
                // Example: if the last accepted click was at 1000 ms, a click at 1500 ms is
                // dropped (500 ≤ 800) and one at 1900 ms goes through.
                if ((elapsedRealtime - lottie.lastClickTime > 800) || (lottie is Checkable)) {
                    lottie.lastClickTime = elapsedRealtime
                    // Clicking the selected tab again makes pre the same view, so it is reversed
                    // and then at once played forward again.
                    val pre = preClickView
                    if (pre != null) {
                        pre.speed = -1f
                        pre.playAnimation()
                    }
                    lottie.speed = 1f
                    lottie.playAnimation()
                    val dialogInfo = lottie.tag as? DiscoverTabInfo
                    tabChange(dialogInfo)
                    // Set after tabChange so that the next accepted click reverses this tab.
                    preClickView = lottie
                }
            }
        }
        if (tabList.isNotEmpty()) {
            // Going through performClick also fires the tab's analytics event and creates its
            // child fragment.
            tabLay[0].performClick()
        }
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        placeManagerFriend?.onParentBottomViewSlide(slideOffset)
    }

    override val mBaseModalStyle: Int
        get() = 3
}
