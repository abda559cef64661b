/*
 * Shows place types in a bottom modal with a search bar, and returns the user's choice to the
 * caller as a fragment result. initView sets up the search bar, the list and a skeleton
 * placeholder. handleData and every search call viewModel.fetchPlaceType. The placeTypeList
 * observer hides the skeleton, marks the types passed in selectedTypes, and refills the adapter.
 * In single-choice mode a tap returns the tapped type at once. In multi-choice mode a confirm
 * button is moved into the modal's bottom area, and confirming returns the chosen entries from
 * viewModel.originalData.
 */
package io.telnonor.lite.map.place

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.place.PlaceTypeInfo
import io.telnonor.lite.map.place.adapter.PlaceTypeItemAdapter
import io.telnonor.lite.map.place.view.SkeletonScreen
import io.telnonor.lite.map.place.viewmodel.PlaceTypeListViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceTypeListBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.SizeUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPX
import io.cybezo.widget.SpaceItemDecoration

/**
 * Served at the router link map/placeType, with selectedTypes and multiChoice marked as the params
 * of the same names.
 */
@FragmentProvider(link = ["map/placeType"])
class PlaceTypeListFragment : BaseBindModalFragment<MapFragmentPlaceTypeListBinding>(),
    OnItemClickListener {
    override fun getLayout(): Int {
        return R.layout.map_fragment_place_type_list
    }

    override val mBaseModalStyle: Int get() {
        return 5
    }

    private val viewModel: PlaceTypeListViewModel by viewModels()

    private val adapter by lazy {
        PlaceTypeItemAdapter()
    }

    /**
     * Holds the last query from the search bar and stays null until a search runs, so handleData
     * passes it to fetchPlaceType and a reload keeps the current filter.
     */
    private var searchText: String? = null

    private var skeletonScreen: SkeletonScreen? = null

    @Param(name = "selectedTypes")
    private var selectedTypes: ArrayList<PlaceTypeInfo>? = null

    @Param(name = "multiChoice")
    private var multiChoice: Boolean = false

    override fun initView() {
        super.initView()
        dealStatusBar()
        initSearchLayout()
        initList()

        Analyze.openPage("foot_location_type")
    }

    private fun dealStatusBar() {
        binding.statusBar.initStatusBarHeight()
    }

    private fun initSearchLayout() {
        binding.apply {
            layoutPlaceTypeSearch.setHintText(i18n("foot_category_title"))
            layoutPlaceTypeSearch.changeSearchType(1)
            // Each search shows the skeleton again, sets the empty view for the query, stores the
            // query and refetches. The placeTypeList observer hides the skeleton again when the
            // list arrives.
            layoutPlaceTypeSearch.searchCallback = {
                skeletonScreen?.reShow()
                setSearchEmptyLayout(it)
                searchText = it
                viewModel.fetchPlaceType(it)
            }

            // When the search field gains focus, the list scrolls back to its first row.
            layoutPlaceTypeSearch.focusChangeCallback = {
                if (it)
                    (recyclerView.layoutManager as LinearLayoutManager)
                        .smoothScrollToPosition(recyclerView, null, 0)
            }
        }
    }

    /**
     * Inflated on the first non-empty search and reused for every later one.
     */
    private var searchEmptyLayout: View? = null

    private fun setSearchEmptyLayout(text: String) {
        // A blank query removes the empty view. Any other query installs the no-results layout,
        // which the adapter shows when the fetched list is empty.
        if (text.isEmpty()) {
            adapter.removeEmptyView()
        } else {
            if (searchEmptyLayout == null) {
                searchEmptyLayout = LayoutInflater.from(requireContext())
                    .inflate(
                        R.layout.map_layout_place_type_search_result_empty,
                        null,
                        false
                    )
            }

            searchEmptyLayout?.let {
                adapter.setEmptyView(it)
            }
        }
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // At any slide offset other than 1f, an open keyboard is hidden and focus is taken off the
        // search field.
        if (slideOffset != 1f) {
            val editInput = binding.layoutPlaceTypeSearch.editInput ?: return

            if (editInput.hasFocus()) {
                KeyboardUtils.hideKeyboard(editInput)
                binding.layoutPlaceTypeSearch.clearFocus()
            }
        }
    }

    private fun initList() {
        val recyclerView = binding.recyclerView
        // Change animations are turned off for the notifyItemChanged call in onItemClick, so a
        // toggled row is redrawn in place.
        recyclerView.itemAnimator?.run {
            if (this is SimpleItemAnimator) {
                supportsChangeAnimations = false
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(
            SpaceItemDecoration.createVerticalSpace(
                SizeUtils.dp2px(
                    12f
                )
            )
        )
        adapter.setMultiChoice(multiChoice)
        skeletonScreen = SkeletonScreen(recyclerView, adapter, 10)
        skeletonScreen?.addIntoObserver(this)

        // In multi-choice mode the confirm button is added, and 176f.toPX of bottom padding lets
        // the last rows scroll above it.
        if (multiChoice) {
            initBtnConfirm()
            recyclerView.updatePadding(
                bottom = 176f.toPX
            )
        }
    }

    private fun initBtnConfirm() {
        binding.btnConfirm.run {
            (parent as? ViewGroup)?.removeView(this)
            addCustomBottomView(this)
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            // The button starts disabled. It is enabled by the first toggle in onItemClick, or by
            // a list refresh once hasOperating is true and something is selected.
            isEnabled = false

            forbidSimulateClick()
            // Ignores repeated clicks within 800 ms
            setOnClickListener {
                val now = System.currentTimeMillis()
                // If the last accepted click was at 1000 ms, a click at 1500 is dropped (500 ≤
                // 800) and one at 1900 passes. Views that are Checkable skip this check.
                if (now - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = now
                    val list = ArrayList<PlaceTypeInfo>()
                    // Collects, in list order, every entry of viewModel.originalData that is
                    // selected or has showCategory set, and returns them under
                    // data_place_type_list.
                    viewModel.originalData.forEach { info ->
                        if (info.selected || info.showCategory) {
                            list.add(info)
                        }
                    }
                    val data = Bundle()
                    data.putParcelableArrayList("data_place_type_list", list)
                    finish()
                    setFragmentResult(data)
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Item clicks go through singleItemClickListener with time 100 and arrive in onItemClick.
        adapter.singleItemClickListener(
            onItemClickListener = this,
            time = 100
        )

        viewModel.placeTypeList.observe(this) { list ->
            skeletonScreen?.hide()

            // The types passed in selectedTypes are applied to each new list before the adapter
            // gets it. The confirm state is then recomputed, since a refresh can change the
            // selected count.
            viewModel.dealSelected(list, selectedTypes)
            adapter.setNewInstance(list?.toMutableList())

            binding.btnConfirm.isEnabled = hasOperating && getSelectCount() > 0
        }
    }

    override suspend fun handleData() {
        super.handleData()

        viewModel.fetchPlaceType(searchText)
    }

    /**
     * Becomes true on the first tap in multi-choice mode, so selectedTypes on its own never
     * enables the confirm button.
     */
    private var hasOperating: Boolean = false

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position)
        if (multiChoice) {
            hasOperating = true

            // Clearing the only selected entry is refused with a toast, so at least one stays
            // selected. With one entry selected, tapping it keeps it and shows the message; with
            // two selected, the tapped one is cleared.
            if (item.selected && getSelectCount() <= 1) {
                toast(
                    i18n("common_location_filter_empty_toast")
                )
                return
            }

            item.selected = !item.selected
            adapter.notifyItemChanged(position)
            binding.btnConfirm.isEnabled = true
        } else {
            // In single choice, the tapped item goes under data_place_type, together with all of
            // this fragment's arguments, before the fragment closes.
            val data = Bundle()
            data.putParcelable("data_place_type", item)
            if (this.arguments != null) {
                data.putAll(this.arguments)
            }
            finish()
            setFragmentResult(data)
        }
    }

    /**
     * Counts the selected entries in viewModel.originalData. Both the confirm-button check and the
     * last-item guard in onItemClick use this count.
     */
    private fun getSelectCount(): Int {
        return viewModel.originalData.count {
            it.selected == true
        }
    }
}
