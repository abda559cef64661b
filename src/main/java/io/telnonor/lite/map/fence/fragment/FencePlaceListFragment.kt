/*
 * Shows a vertical list of recommended places loaded through FenceViewModel and opens the
 * choose-place fence map for the place the user taps. initView runs initList, initData and
 * loadData in that order, so the adapter and the LiveData observer are in place before the request
 * is made. A non-empty result replaces the list and posts a localized hint on the
 * "KEY_FENCE_CHANGE_HINT" bus. A "delete_place" event removes the row whose id matches the event's
 * place.
 */
package io.telnonor.lite.map.fence.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.fence.adapter.FencePlaceAdapter
import io.telnonor.lite.map.fence.viewmodel.FenceViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentFencePlaceListBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.utwidget.utils.i18n
import androidx.lifecycle.ViewModelProvider

@FragmentProvider(link = ["map/fencePlaceList"])
class FencePlaceListFragment : BaseBindFragment<FragmentFencePlaceListBinding>() {
    @Param(name = "id")
    var userId: Long? = null

    @Param(name = "latlng")
    var latAndLng: LatAndLng? = null

    private val viewModel by lazy {
        ViewModelProvider(this)[FenceViewModel::class.java]
    }
    private val adapter by lazy {
        FencePlaceAdapter()
    }
    private val binding by lazy {
        mBinding
    }

    override fun getLayout(): Int {
        return R.layout.fragment_fence_place_list
    }

    override fun initView() {
        super.initView()

        initList()
        initData()
        loadData()
    }

    private fun initList() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)

            // The tapped place is wrapped in a fresh FenceData, so the map screen receives a fence
            // with only placeRes filled in.
            val fenceData = FenceData().apply {
                placeRes = item
            }

            routeChoosePlaceMap(fenceData)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FencePlaceListFragment.adapter
        }
    }

    private fun routeChoosePlaceMap(item: FenceData) {
        // Starts from the route's "latlng" value and replaces it with the tapped place's
        // coordinates when placeRes is set, so the map opens centered on that place.
        var latAndLng = this.latAndLng
        if (item.placeRes != null) {
            val placeInfo = item.placeRes
            latAndLng = LatAndLng(placeInfo!!.latitude, placeInfo.longitude)
        }

        NavService.mapNav.openChoosePlaceFenceMapFragment(
            item,
            latAndLng,
            userId,
            autoFrom = autoFrom
        )
    }

    private fun initData() {
        viewModel.fenceRecommendPlaceList.observe(this) {
            // A null or empty result is ignored, which keeps the current rows and posts no hint.
            if (!it.isNullOrEmpty()) {
                adapter.setNewInstance(it)
                showCurrHint()
            }
        }
    }

    private fun showCurrHint() {
        LiveEventBus.get<String>("KEY_FENCE_CHANGE_HINT").post(i18n("map_rail_list_suggest"))
    }

    private fun loadData() {
        viewModel.getFenceRecommendPlaceList_2()
    }


    override fun initListener() {
        super.initListener()

        LiveEventBus.get<PlaceInfo>("delete_place").observe(this) {
            // Matches by id rather than by instance, so an event carrying a separate PlaceInfo
            // object with the same id still removes the row. An id that is not in the list leaves
            // the adapter unchanged.
            val find = adapter.data.find { data ->
                data.id == it.id
            }
            if (find != null) {
                adapter.remove(find)
            }
        }
    }

}
