package io.telnonor.lite.im.group

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.place.adapter.ChoosePlaceAdapter
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch

/**
 * Picks the place of a group being created: the places near the last known location; the tapped
 * one goes to the group create page under it, and this page closes.
 */
class IMSelectPlaceFragment : BaseModalFragment() {

    override fun getLayout(): Int = R.layout.fragment_im_select_place

    override val mBaseModalStyle: Int
        get() = 4

    private val adapter = ChoosePlaceAdapter()

    override fun initView() {
        super.initView()
        val recyclerView = mBottomSheetView.findViewById<RecyclerView>(R.id.rvSelectPlace)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            selectPlace(adapter.getItem(position))
        }
    }

    override suspend fun handleData() {
        super.handleData()
        val loc = LocationManage.getInstance(requireContext()).lastLoc ?: return
        ViewLoading.show(requireContext())
        val result = TelnonorRepo.api.fetchNearPlace(loc.latitude, loc.longitude, "")
        ViewLoading.dismiss(requireContext())
        if (result is ApiResult.Success) {
            adapter.setList(result.data)
        }
    }

    private fun selectPlace(placeInfo: PlaceInfo) {
        parentFragmentManager.fragments.filterIsInstance<IMGroupCreateFragment>().lastOrNull()
            ?.selectPlaceInfo(placeInfo)
        finish()
    }
}
