/*
 * Shows one paged list of planets inside a parent fragment, and the fragment's arguments decide
 * whether that list holds joined, campus, recommended or per-category planets. All setup is
 * deferred to the first onResume: it configures the adapter with skeleton rows, subscribes to the
 * view model's LiveData and to event-bus messages, and then requests page 0. Load-more increments
 * page and requests again, and every result comes back through LiveData into setData, which
 * replaces or appends rows. Join and quit actions go through PlanetManager behind a loading popup.
 * In joined mode they patch the affected row in place.
 */
package io.cybezo.ui.planet

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetTypeListBinding
import io.telnonor.lite.utils.PlanetManager
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.LoadingView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.dialog.LoadingPop
import io.cybezo.ui.planet.adapter.PlanetTypeListAdapter
import io.cybezo.ui.planet.viewmodel.PlanetListViewModel
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.webview.WebViewActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlanetTypeListFragment : BaseBindFragment<FragmentPlanetTypeListBinding>(){

    /**
     * Set by joinPlanet to the item it was last called with.
     */
    private var currMapStyleInfo: MapStyleInfo? = null

    private var loadingPop: LoadingPop? = null
    private val listAdapter by lazy {
        PlanetTypeListAdapter()
    }

    private var ivEmpty: AppCompatImageView? = null
    private var loadingView: LoadingView? = null

    private val viewModel by lazy {
        ViewModelProvider(this)[PlanetListViewModel::class.java]
    }

    /**
     * Missing argument gives 0, and loadData treats 0 as "no category", so it requests the
     * recommended list.
     */
    private val categoryId by lazy {
        arguments?.getLong(KEY_CATEGORY_ID)?:0L
    }

    /**
     * In loadData this flag wins over campus: when both are true, only the joined list is
     * requested.
     */
    private val joined by lazy {
        arguments?.getBoolean(KEY_JOINED) ?: false
    }

    private val campus by lazy {
        arguments?.getBoolean(KEY_CAMPUS) ?: false
    }

    private val binding by lazy {
        mBinding
    }

    /**
     * Zero-based page index, incremented by load-more and reset to 0 by join or quit events.
     * setData compares it with 0 to choose between replacing the rows and appending to them.
     */
    private var page = 0
    private var isFirst = true
    /**
     * Only the first result delivered to setData is delayed by 300 ms; later results are applied
     * with no delay.
     */
    private var isFirstRequest = true

    override fun getLayout(): Int {
        return R.layout.fragment_planet_type_list
    }

    override fun initView() {
        super.initView()

    }

    companion object {
        const val KEY_CATEGORY_ID = "key_category_id"
        const val KEY_JOINED = "key_joined"
        const val KEY_CAMPUS = "key_campus"
    }

    /**
     * Setup runs once here instead of in initView. Observers are registered before loadData sends
     * the first request.
     */
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            context?.let {
                loadingPop = LoadingPop(it, this)
            }
            initList()
            initData()
            loadData()
            isFirst = false
        }
    }

    /**
     * Example: joined=false, campus=false, categoryId=0 requests recommended page 0; the same with
     * categoryId=5 requests category 5.
     */
    private fun loadData() {
        if (joined) {
            viewModel.loadJoinedPlanetList(page)
        } else if (campus) {
            viewModel.loadCampusPlanetList(page)
        } else {
            if (categoryId == 0L) {
                viewModel.loadRecommendPlanetList(page)
            } else {
                viewModel.loadPlanetListByCategory(page, categoryId)
            }
        }
    }

    /**
     * Observers for all four list sources feed the same setData, even though loadData only
     * requests one of them. They are bound to this fragment's lifecycle.
     */
    private fun initData() {
        viewModel.getRecommendPlanetList().observe(this) {
            setData(it)
        }
        viewModel.getCategoryPlanetList().observe(this) {
            setData(it)
        }
        viewModel.getJoinedPlanetList().observe(this) {
            setData(it)
        }
        // A true value swaps the retry empty view for the joined-empty layout; false leaves the
        // current empty view.
        viewModel.getJoinedEmpty().observe(this) {
            if (it) {
                listAdapter.setEmptyView(getJoinedEmptyView())
            }
        }
        viewModel.getCampusPlanetList().observe(this) {
            setData(it)
        }
        // A quit or join elsewhere makes every non-joined list reload from page 0, so each row's
        // joined state is refreshed.
        LiveEventBus.get<String>("key_planet_quit").observe(this) {
            if (!joined) {
                page = 0
                loadData()
            }
        }
        LiveEventBus.get<String>("key_planet_join").observe(this) {
            if (!joined) {
                page = 0
                loadData()
            }
        }
    }

    /**
     * Null or empty data ends load-more, and on page 0 it also replaces the rows so the skeleton
     * rows disappear. Non-empty data replaces the rows when the adapter is empty or page is 0, and
     * appends otherwise. For example, page 2 with ten items appends ten rows.
     */
    private fun setData(data: ArrayList<MapStyleInfo>?) {
        var delayTime = 0L
        if (isFirstRequest) {
            delayTime = 300L
        }
        isFirstRequest = false
        lifecycleScope.launch {
            delay(delayTime)
            if (data.isNullOrEmpty()) {
                listAdapter.loadMoreModule.loadMoreEnd()
                if (page == 0) {
                    listAdapter.setNewInstance(data)
                }
            } else {
                listAdapter.loadMoreModule.loadMoreComplete()
                if (listAdapter.data.isEmpty() || page == 0) {
                    listAdapter.setNewInstance(data)
                } else {
                    listAdapter.addData(data)
                }
            }
            // The retry image stays hidden until the first result arrives; from then on it shows
            // whenever the empty view is displayed.
            ivEmpty?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
            // Ends the retry spinner started in getRetryEmptyView.
            loadingView?.let {
                it.stop()
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Load-more fires automatically near the end of the list, but not when the first page does not
     * fill the screen. The list starts with placeholder skeleton rows from the view model.
     */
    private fun initList() {
        binding.recyclerView.apply {
            listAdapter.loadMoreModule.setOnLoadMoreListener {
                page += 1
                loadData()
            }
            listAdapter.loadMoreModule.isAutoLoadMore = true
            listAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            listAdapter.loadMoreModule.loadMoreView = TelnonorLoadMoreView()
            listAdapter.setOnItemClickListener { _, _, position ->
                val item = listAdapter.getItem(position)
                // Skeleton placeholders are not real planets, so taps on them are ignored.
                if (item.skeleton) {
                    return@setOnItemClickListener
                }
                // The posted item carries whether it came from the joined list.
                item.isFromJoined = joined
                viewModel.postEvent("key_switch_planet", item)
            }
            listAdapter.setOnItemChildClickListener { _, view, position ->
                val item = listAdapter.getItem(position)
                // The id checks are independent ifs, so each clicked child view triggers at most
                // its own action.
                if (view.id == R.id.btn_add) {
                    joinPlanet(item)
                }
                if (view.id == R.id.btn_joined) {
                    viewModel.analyzeExitPlanet()
                    showLeaveDialog(item)
                }
                if (view.id == R.id.iv_description) {
                    viewModel.analyzeClickDescription(item.plantId)
                    val intent = Intent(activity, WebViewActivity::class.java)
                    // Opens the item's publicity value in the web view under the "url" extra.
                    intent.putExtra("url", item.publicity)
                    startActivity(intent)
                }
            }

            // Blank full-width footer (-1 is MATCH_PARENT), 100 converted to pixels, used as
            // bottom spacing.
            val footView = View(context)
            footView.layoutParams = RecyclerView.LayoutParams(-1, 100f.toPX)
            listAdapter.addFooterView(footView)

            listAdapter.setEmptyView(getRetryEmptyView())
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            listAdapter.setNewInstance(viewModel.getSkeletonTypePlanetList())
            setNestedScrollingEnabled(true)
        }
    }

    /**
     * Requires the parent fragment to be a BaseFragment. The callback hides the loading popup, and
     * in joined mode it finds the row by plantId and marks it joined now. No row is touched if the
     * plantId is not found (index -1).
     */
    private fun joinPlanet(mapStyleInfo: MapStyleInfo) {
        currMapStyleInfo = mapStyleInfo
        showLoading()
        launch {
            PlanetManager.get().joinPlanet(parentFragment as BaseFragment, mapStyleInfo, "others", false) {
                hideLoading()
                if (joined) {
                    val index =
                        listAdapter.data.map { item -> item.plantId }.indexOf(it.plantId)
                    if (index != -1) {
                        val item = listAdapter.data[index]
                        item.joined = true
                        item.joinTime = System.currentTimeMillis()
                        listAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * In joined mode a quit keeps the row in the list and only clears its joined flag, so the row
     * redraws as not joined.
     */
    private fun existPlanet(mapStyleInfo: MapStyleInfo) {
        showLoading()
        launch {
            PlanetManager.get().quitPlanet(mapStyleInfo.plantId) {
                hideLoading()
                if (joined) {
                    val index =
                        listAdapter.data.map { item -> item.plantId }.indexOf(mapStyleInfo.plantId)
                    if (index != -1) {
                        listAdapter.data[index].joined = false
                        listAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Dismissing first means repeated calls do not stack loading popups.
     */
    private fun showLoading() {
        loadingPop?.dismiss()
        loadingPop?.initLoadingAnim()
    }

    private fun hideLoading() {
        loadingPop?.dismiss()
    }

    /**
     * Stores the retry image and spinner in fields, which setData later toggles. In joined mode
     * the content is pushed down by 200 converted to pixels.
     */
    private fun getRetryEmptyView(): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.empty_planet_list_retry, null, false)
        if (joined) {
            view.findViewById<ConstraintLayout>(R.id.root_layout).setPadding(0, 200f.toPX, 0, 0)
        }
        ivEmpty = view.findViewById(R.id.iv_empty)
        loadingView = view.findViewById(R.id.loading_view)
        ivEmpty?.apply {
            forbidSimulateClick(this)
            // ignore repeated clicks within 800 ms
            setOnClickListener { _ ->
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks less than 800 ms after the last recorded one are dropped unless the view
                // is Checkable. The reload only runs when a loading view was found in the layout.
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    loadingView?.let {
                        if (it.visibility != View.VISIBLE) {
                            it.visibility = View.VISIBLE
                        }
                        it.start()
                        // Requests the current page again, not page 0.
                        loadData()
                    }
                }
            }
        }
        return view
    }

    /**
     * Shown in place of the retry view when the view model reports the joined list as empty.
     */
    private fun getJoinedEmptyView(): View {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_planet_joined_empty, null, false)
        val button = view.findViewById<View>(R.id.btn_empty)
        forbidSimulateClick(button)
        // ignore repeated clicks within 800 ms
        button.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The click only records its time for the 800 ms throttle.
            if (currentTimeMillis - getLastClickTime(button) > 800L || button is Checkable) {
                setLastClickTime(button, currentTimeMillis)
            }
        }
        return view
    }

    /**
     * Both buttons report the choice to the view model together with the plantId, but only the
     * confirm button quits the planet. The text is formatted with the item's join-day count.
     */
    private fun showLeaveDialog(item: MapStyleInfo) {
        context?.apply {
            TipsPopup(this, this@PlanetTypeListFragment)
                .apply {
                    setType(2)
                    setTitle(i18n("common_planet_quit"))
                    setContent("common_planet_quit_ask".i18nArgs(item.getJoinDay()))
                    setLeftText(i18n("common_popup_cancel_button"))
                    setLeftClick {
                        viewModel.analyzeExitPlanetConfirm(false, item.plantId)
                        it.dismiss()
                    }
                    setRightText(i18n("common_popup_confirm_button"))
                    setRightClick {
                        viewModel.analyzeExitPlanetConfirm(true, item.plantId)
                        existPlanet(item)
                        it.dismiss()
                    }
                }.showPopupWindow()
        }
    }

    override fun initListener() {
        super.initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
