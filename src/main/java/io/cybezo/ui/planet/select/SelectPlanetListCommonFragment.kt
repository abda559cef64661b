/*
 * Shows a paged, selectable list of map styles for one of three tabs, chosen by a fragment
 * argument, and hands the user's pick to the result callback. initView creates the loading popup,
 * sets up the adapter, registers the observers and then calls loadData. loadData picks a
 * view-model loader by tab type and passes it the shared page counter. Each list observer funnels
 * into setData, which marks entries already chosen and fills or ends paging. On the school tab, a
 * pick may first require an authorised-school check, and an empty first authenticated page
 * switches that tab to location-based loading.
 */
package io.cybezo.ui.planet.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentSelectPlanetListCommonBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.LoadingView
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.dialog.LoadingPop
import io.cybezo.ui.planet.viewmodel.PlanetListViewModel
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

import java.util.ArrayList

/**
 * selectedList and selectedIdList only pre-mark matching entries as selected, and result always
 * receives a one-item list holding the tapped entry.
 */
class SelectPlanetListCommonFragment(
    private val selectedList: ArrayList<MapStyleInfo>,
    private val selectedIdList: ArrayList<Long>,
    private val isNeedAuthSchool: Boolean,
    val result: (ArrayList<MapStyleInfo>) -> Unit
) : BaseBindFragment<FragmentSelectPlanetListCommonBinding>() {
    companion object {
        const val KEY_TAB_TYPE = "tab_type"
        const val VALUE_IS_JOINED = 0
        const val VALUE_IS_SCHOOL = 1
        const val VALUE_IS_DISCOVER = 2
    }

    /**
     * Falls back to VALUE_IS_JOINED when there are no arguments or the key is absent.
     */
    private val tabType: Int by lazy {
        arguments?.getInt(KEY_TAB_TYPE, VALUE_IS_JOINED) ?: VALUE_IS_JOINED
    }
    private val isAuthSchool: Boolean by lazy {
        arguments?.getBoolean("is_auth_school", false) ?: false
    }
    private val viewModel: PlanetListViewModel by lazy {
        ViewModelProvider(this)[PlanetListViewModel::class.java]
    }
    private val listAdapter: SelectPlanetListCommonAdapter by lazy {
        SelectPlanetListCommonAdapter()
    }

    private val binding: FragmentSelectPlanetListCommonBinding by lazy {
        mBinding
    }

    private var loadingView: LoadingView? = null
    /**
     * Zero-based page index shared by every loader; the load-more listener increments it before
     * each follow-up request.
     */
    private var page = 0
    private var ivEmpty: AppCompatImageView? = null
    /**
     * Becomes true once the authenticated school request returns an empty first page; after that,
     * the school tab loads by location instead.
     */
    private var authIsNull = false
    private var loadingPop: LoadingPop? = null
    /**
     * Entry tapped on the school tab, held until selectedCallback delivers it after the
     * authorisation check.
     */
    private var currMapStyleInfo: MapStyleInfo? = null
    override fun getLayout(): Int {
        return R.layout.fragment_select_planet_list_common
    }

    override fun initView() {
        super.initView()
        context?.let {
            loadingPop = LoadingPop(it, this@SelectPlanetListCommonFragment)
        }
        initList()
        initData()
        loadData()
    }

    /**
     * Returns nothing directly, because results arrive through the LiveData observed in initData.
     * For example, on the school tab with isNeedAuthSchool true and authIsNull false, it calls
     * loadAuthSchoolPlanetList(page).
     */
    fun loadData() {
        when (tabType) {
            VALUE_IS_JOINED -> {
                viewModel.loadJoinedPlanetList(page)
            }

            VALUE_IS_SCHOOL -> {
                // Fall back to nearby schools when no authenticated school is available
                if (authIsNull || !isNeedAuthSchool) {
                    val manager = UserLocationManager.get()
                    val locationInfo = manager?.currentLocation
                    if (locationInfo != null) {
                        viewModel.loadSchoolPlanetList(
                            locationInfo.latitude,
                            locationInfo.longitude,
                            page
                        )
                    } else {
                        // With no known location, this ends load-more at once, so the list does
                        // not wait for a response that will never come.
                        setData(null)
                    }
                } else {
                    viewModel.loadAuthSchoolPlanetList(page)
                }
            }

            VALUE_IS_DISCOVER -> {
                viewModel.loadDiscoverPlanetList(page)
            }
        }
    }

    private fun initData() {
        viewModel.joinedPlanetList.observe(this@SelectPlanetListCommonFragment) { list ->
            setData(list)
        }

        viewModel.schoolPlanetList.observe(this@SelectPlanetListCommonFragment) { list ->
            setData(list)
        }

        viewModel.authSchoolPlanetList.observe(this@SelectPlanetListCommonFragment) { list ->
            if (page == 0 && (list.isNullOrEmpty())) {
                authIsNull = true
                loadData()
            }
            setData(list)
        }

        viewModel.discoverPlanetList.observe(this@SelectPlanetListCommonFragment) { list ->
            setData(list)
        }
        // Answers the loadAuthPassSchool request made by an item click. A non-empty list delivers
        // the held entry, while an empty or null list shows the authorisation prompt instead.
        viewModel.authSchoolList.observe(this@SelectPlanetListCommonFragment) { schoolList ->
            loadingPop?.dismiss()
            if (!schoolList.isNullOrEmpty()) {
                selectedCallback()
            } else {
                context?.run {
                    DialogUtils.showAuthPop(this, this@SelectPlanetListCommonFragment)
                }
            }
        }
    }

    /**
     * Does nothing if no entry has been held.
     */
    private fun selectedCallback() {
        currMapStyleInfo?.run {
            result(arrayListOf(this))
        }
    }

    /**
     * Entries whose plantId matches an id in either constructor list get selected = true, so a
     * selectedIdList holding 7 marks the entry with plantId 7. The first non-empty response
     * replaces the adapter data and later ones append. A null or empty response ends load-more.
     */
    private fun setData(list: ArrayList<MapStyleInfo>?) {
        if (!list.isNullOrEmpty()) {
            selectedList.forEach {
                list.forEach { bean ->
                    if (it.plantId == bean.plantId) bean.selected = true
                }
            }
            selectedIdList.forEach {
                val plantId = it.toLong()
                list.forEach { bean ->
                    if (plantId == bean.plantId) bean.selected = true
                }
            }
            listAdapter.loadMoreModule.loadMoreComplete()
            if (listAdapter.data.isNullOrEmpty()) {
                listAdapter.setNewInstance(list)
            } else {
                listAdapter.addData(list)
            }
        } else {
            listAdapter.loadMoreModule.loadMoreEnd(false)
        }
        // ivEmpty and loadingView are assigned only in getRetryEmptyView, so while they are null
        // these steps do nothing. Otherwise every response shows the retry image and stops and
        // hides the spinner.
        ivEmpty?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        loadingView?.stop()
        loadingView?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
    }

    private fun initList() {
        val recyclerView = binding.recyclerView
        listAdapter.loadMoreModule.apply {
            // The page is incremented before loading so that the next page, not the current one,
            // is requested.
            setOnLoadMoreListener {
                page++
                loadData()
            }
            isAutoLoadMore = true
            // Load-more is not triggered when the first page does not fill the screen.
            isEnableLoadMoreIfNotFullPage = false
            loadMoreView = TelnonorLoadMoreView()
        }
        // Tapping a selected entry only clears its mark. On the school tab, an unselected entry
        // either waits for the authorisation check or is delivered at once, depending on
        // isNeedAuthSchool. On other tabs, it goes straight to result.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val item = listAdapter.getItem(position)
            if (item.selected) {
                item.selected = false
                listAdapter.notifyItemChanged(position)
            } else if (tabType == VALUE_IS_SCHOOL) {
                loadingPop?.initLoadingAnim()
                loadingPop?.showPopupWindow()
                currMapStyleInfo = item
                if (isNeedAuthSchool) {
                    viewModel.loadAuthPassSchool()
                } else {
                    loadingPop?.dismiss()
                    selectedCallback()
                }
            } else {
                result(arrayListOf(item))
            }
        }
        // Only the joined tab shows an empty-state view.
        if (tabType == VALUE_IS_JOINED) {
            listAdapter.setEmptyView(getEmptyView())
        }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // A blank footer whose height is 100 converted by toPX leaves space below the last entry.
        val footerView = View(recyclerView.context)
        footerView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            100f.toPX
        )
        listAdapter.addFooterView(footerView)
        recyclerView.adapter = listAdapter
    }

    private fun getEmptyView(): View {
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.empty_planet_list_common,
            null, false
        )
        // The empty-state text comes from the i18n key, not from the layout.
        emptyView.findViewById<UTTextView>(R.id.tv_empty).text =
            i18n("now_edit_join_empty")
        return emptyView
    }

    private fun getRetryEmptyView(): View {
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.empty_planet_list_retry,
            null, false
        )
        val rootLayout = emptyView.findViewById<ConstraintLayout>(R.id.root_layout)
        // Pushes the retry content down by 200 converted by toPX.
        rootLayout.setPadding(0, 200f.toPX, 0, 0)
        ivEmpty = emptyView.findViewById(R.id.iv_empty)
        loadingView = emptyView.findViewById(R.id.loading_view)
        ivEmpty?.let {
            it.forbidSimulateClick()
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Ignore repeated clicks within 800 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    // Checkable views skip the time check. lastClickTime is updated only when a
                    // click is accepted.
                    if (currentTimeMillis - it.lastClickTime > 800 || it is Checkable) {
                        it.lastClickTime = currentTimeMillis
                        val localLoadingView = loadingView
                        // The reload uses the current page value and runs only when the layout
                        // contains the loading view.
                        if (localLoadingView != null) {
                            if (localLoadingView.visibility != View.VISIBLE) {
                                localLoadingView.visibility = View.VISIBLE
                            }
                            localLoadingView.start()
                            loadData()
                        }
                    }
                }
            })
        }
        return emptyView
    }

    /**
     * Adds nothing beyond the base class listener setup.
     */
    override fun initListener() {
        super.initListener()

    }
}
