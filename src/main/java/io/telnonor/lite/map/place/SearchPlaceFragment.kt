/*
 * Shows place search results for a keyword in a list, with a skeleton placeholder while a search
 * is loading. The first search in handleData uses the routed "searchWord" parameter, and each
 * later searchPlace call replaces the keyword, shows the skeleton again and searches anew. Results
 * and bookmark changes arrive through the view model's LiveData observed in initListener, which
 * hides the skeleton, fills the adapter and redraws the changed row. Bookmarking runs at once,
 * while removing a bookmark waits for a result from a confirmation screen opened through
 * navigation.
 */
package io.telnonor.lite.map.place

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ISearchPlace
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.place.adapter.PlaceSearchAdapter
import io.telnonor.lite.map.place.view.SkeletonScreen
import io.telnonor.lite.map.place.viewmodel.SearchPlaceViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentSearchPlaceBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.singleItemChildClickListener
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.utils.SizeUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.widget.SpaceItemDecoration

@FragmentProvider(link = ["map/placeSearch"])
class SearchPlaceFragment : BaseBindFragment<MapFragmentSearchPlaceBinding>() , ISearchPlace{

    /**
     * Filled from the route parameter at first; searchPlace overwrites it so the adapter receives
     * the latest query.
     */
    @Param(name = "searchWord")
    private var keyword: String? = null

    private var skeletonScreen: SkeletonScreen? = null

    private val viewModel: SearchPlaceViewModel by viewModels()
    private val placeAdapter: PlaceSearchAdapter by lazy {
        PlaceSearchAdapter()
    }

    override fun getLayout(): Int {
        return R.layout.map_fragment_search_place
    }

    override fun initView() {
        super.initView()
        mBinding.listPlace.also { rv ->
            rv.layoutManager = LinearLayoutManager(context)
            rv.addItemDecoration(SpaceItemDecoration.createVerticalSpace(SizeUtils.dp2px(12f)))
            // The skeleton shows 10 placeholder rows on the same RecyclerView and adapter that
            // later hold the real results.
            skeletonScreen = SkeletonScreen(rv, placeAdapter, 10).apply {
                addIntoObserver(this@SearchPlaceFragment)
            }

            // 禁止刷新动画闪烁
            (rv.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        // A null keyword is searched as an empty string rather than skipped.
        viewModel.search(keyword ?: "")
    }

    override fun searchPlace(keyword: String) {
        this.keyword = keyword
        // Placeholders are shown again before the new search so old results stay covered until the
        // list observer hides them.
        skeletonScreen?.reShow()
        viewModel.search(keyword)
    }


    override fun initListener() {
        super.initListener()

        placeAdapter.singleItemClickListener { _, _, position ->
            val item = placeAdapter.getItem(position)
            findMapMain()?.zoomInPlaceMarker(item)
        }

        placeAdapter.singleItemChildClickListener { _, view, position ->
            val item = placeAdapter.getItem(position)
            when (view.id) {
                R.id.img_place_operate -> {
                    // Bookmarked places must be confirmed before removal; other places are
                    // bookmarked at once behind a loading indicator that the collect-change
                    // observer dismisses.
                    if (item.bookmark) {
                        showCancelCollectDialog(item)
                    }else{
                        ViewLoading.show(context)
                        viewModel.collectPlace(item)
                    }
                }
            }
        }

        viewModel.searchListLiveData.observe(this@SearchPlaceFragment) { list ->
            mBinding.layoutSearchPlace.setPadding(0,0,0,0)
            skeletonScreen?.hide()
            // The key is set before setList so the rows bound for the new list see the current
            // keyword.
            placeAdapter.setSearchKey(keyword)
            placeAdapter.setList(list)
            // An empty result shows the empty layout and logs a no-result analytics event.
            if (list.isEmpty()) {
                placeAdapter.setEmptyView(R.layout.map_layout_search_place_empty)
                Analyze.event("location_search_no_result")
            }
        }

        viewModel.placeCollectChangeLiveData.observe(this@SearchPlaceFragment){result ->
            ViewLoading.dismiss(context)
            // first tells whether the operation succeeded; second is the place whose bookmark flag
            // picks the message.
            val collect = result.first
            val placeInfo = result.second
            if(collect){
                if(placeInfo.bookmark){
                    i18n("location_collection").toast()
                }else{
                    i18n("location_collection_cancel").toast()
                }
                // 刷新data
                val indexOf = placeAdapter.data.indexOf(placeInfo)
                placeAdapter.notifyItemChanged(indexOf)
            }else{
                i18n("common_operation_failed_toast").toast()
            }
        }
    }

    private fun showCancelCollectDialog(placeInfo: PlaceInfo) {
        // The listener is registered before the dialog opens so its "result_callback" result is
        // caught; any result then cancels the bookmark for this place.
        setFragmentResultListener("result_callback"){
            ViewLoading.show(context)
            viewModel.cancelCollect(placeInfo)
        }

        NavService.mapNav.openCancelCollect()
    }

}
