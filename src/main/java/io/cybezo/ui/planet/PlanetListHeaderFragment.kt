/*
 * Shows the header of a planet list: a horizontal row of joined planets plus entry points to the
 * friend and campus pages. Setup runs once, on the first resume. It wires the adapter with
 * skeleton items, observes the view model's joined list, then requests the first page. Each
 * emitted list is capped and rendered after the skeletons are swapped for real content. Join and
 * quit events from the event bus trigger a reload, so the row stays in step with membership
 * changes.
 */
package io.cybezo.ui.planet

import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetListHeaderBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.planet.adapter.PlanetListJoinedAdapter
import io.cybezo.ui.planet.anim.JoinedCustomAnim
import io.cybezo.ui.planet.viewmodel.PlanetListViewModel
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlanetListHeaderFragment : BaseBindFragment<FragmentPlanetListHeaderBinding>() {

    private val layoutId: Int = io.telnonor.lite.sinkmodule.R.layout.fragment_planet_list_header

    override fun getLayout(): Int {
        return layoutId
    }

    private val binding: FragmentPlanetListHeaderBinding by lazy {
        mBinding
    }

    private val viewModel: PlanetListViewModel by lazy {
        ViewModelProvider(this)[PlanetListViewModel::class.java]
    }

    private val joinedAdapter: PlanetListJoinedAdapter by lazy {
        PlanetListJoinedAdapter()
    }

    private var footerView: View? = null

    override fun initView() {
        super.initView()
    }

    /**
     * Never reset in the code shown, so later resumes skip setup and rely on the registered
     * observers.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            // The adapter is attached and filled with skeletons before the observer and the load,
            // so the row shows placeholders until the first result arrives.
            initJoinedList()
            initData()
            loadData()
            isFirst = false
        }
    }

    private fun initData() {

        // joined list

        viewModel.joinedPlanetList.observe(this) {


            val contentView = binding.layoutFriendPlaint
            // The first result waits 500 ms before revealing the content; later results, with the
            // content already visible, apply at once.
            val delayTime = if (contentView.visibility == View.VISIBLE) {
                0L
            } else {
                500L
            }
            lifecycleScope.launch {

                delay(delayTime)

                if (contentView.visibility != View.VISIBLE) {
                    contentView.visibility = View.VISIBLE
                }

                binding.skeletonView.apply {
                    if (visibility == View.VISIBLE) {
                        visibility = View.GONE
                    }
                }

                binding.skeletonView2.apply {
                    if (visibility == View.VISIBLE) {
                        visibility = View.GONE
                    }
                }
                binding.lottieBook.apply {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }

                // show at most 8 planets, followed by the "more" entry
                val data: MutableList<MapStyleInfo> = (if (!it.isNullOrEmpty()) {
                    // For example, 12 joined planets become the first 8, plus the appended entry,
                    // giving 9 items; an empty or null list yields just the appended entry.
                    if (it!!.size > 8) {
                        it.subList(0, 8)
                    } else {
                        it
                    }
                } else {
                    it
                }) ?: ArrayList()
                // The appended item is added after the cap, so the row holds at most 9 items.
                data.add(MapStyleInfo(-100L, "", "", "", "", "", ""))
                joinedAdapter.setNewInstance(data)
            }
        }

        // planet quit
        LiveEventBus.get<Any>("key_planet_quit").observe(this) {
            loadData()
        }
        LiveEventBus.get<Any>("key_planet_join").observe(this) {
            loadData()

        }

    }


    private fun loadData() {
        viewModel.loadJoinedPlanetList(0)

    }

    private fun initJoinedList() {

        joinedAdapter.let {
            // Clicks branch three ways: the "more" item opens the joined list, skeleton items do
            // nothing, and a real planet is flagged as coming from the joined row and posted
            // through the view model.
            joinedAdapter.setOnItemClickListener { adapter, view, position ->
                val item = joinedAdapter.getItem(position)
                if (item.isMore()) {

                    PlanetJoinedListFragment.open(this)
                } else if (item.skeleton) {
                    // skeleton placeholders are not clickable
                } else {
                    item.isFromJoined = true
                    viewModel.postEvent(info = item)
                }
            }
        }

        binding.joinedRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@PlanetListHeaderFragment.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = joinedAdapter
            isNestedScrollingEnabled = false
        }

        // The placeholders come from the view model and are replaced by the first observed list.
        joinedAdapter.setNewInstance(viewModel.skeletonJoinedPlanetList)

    }

    private fun getJoinedFooterView(): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_planet_list_joined, binding.joinedRecyclerView, false
        )
        // The width is 60 converted to pixels, and -1 is MATCH_PARENT for the height.
        view.layoutParams = RecyclerView.LayoutParams(60f.toPX, -1).apply {
            leftMargin = 20f.toPX
            rightMargin = 16f.toPX

        }
        view.forbidSimulateClick()
        view.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 800 ms
            if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                PlanetJoinedListFragment.open(this)
            }
        }

        view.findViewById<AppCompatImageView>(R.id.iv_cover)
            .setBackgroundResource(R.drawable.bg_light15_r120)

        val textView = view.findViewById<UTTextView>(R.id.tv_name_2)
        textView.setText(i18n("common_planet_my_list"))


        // The footer is real content, so its skeleton overlay is hidden.
        view.findViewById<View>(R.id.skeleton_view).apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        return view
    }

    private fun initJoinedAnim() {
        // An empty adapter has no views to animate.
        if (joinedAdapter.data.size == 0) {
            return
        }
        launch {
            // wait until the recycler view data is updated
            delay(100)
            setJoinedAnim()
        }
    }


    private fun setJoinedAnim() {
        val layoutManager = binding.joinedRecyclerView.layoutManager
        if (layoutManager != null) {
            joinedAdapter.data.forEachIndexed { index, info ->

                val view = layoutManager.findViewByPosition(index)

                // Only positions currently laid out return a view, so off-screen items are not
                // animated.
                if (view != null) {
                    // Items further left start lower. With 9 items, index 0 gets 180 dp and index
                    // 8 gets 20 dp before the conversion.
                    val translateY = ((joinedAdapter.data.size - index) * 20f).dp

                    // These keyframes are passed to JoinedCustomAnim with a 1300 ms duration:
                    // rest, drop, rest, rise by 30, rest.
                    val translate = floatArrayOf(
                        0f, translateY, 0f, (-30f).dp, 0f
                    )

                    JoinedCustomAnim(view, translate, 1300).startAnim()
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.layoutFriendPlaint.apply {
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // This is the same 800 ms debounce as the footer, applied to the friend entry.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    open(RouterPath.Planet.PlanetFriends)
                }
            }
        }
        binding.rlJoinCampusPlanet.apply {
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // This is the same debounce, opening the campus join page.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    open(RouterPath.Planet.PlanetCampusJoinPage)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
