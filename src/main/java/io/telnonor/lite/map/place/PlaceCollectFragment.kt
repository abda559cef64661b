/*
 * Lists the user's collected places and lets them zoom the map to one or remove it after
 * confirming. The view model loads the list when the fragment resumes and when a
 * "key_personal_place_update" event arrives. In both cases it receives the parent fragment as the
 * place manager when the parent implements the provider interface. Its list LiveData then
 * refreshes the adapter. A removal shows a dialog and, on its result, shows a loading indicator
 * and asks the view model to cancel the collection. A second LiveData then dismisses the indicator
 * and either drops the row or reports failure.
 */
package io.telnonor.lite.map.place

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.map.place.adapter.PlaceOperateAdapter
import io.telnonor.lite.map.place.viewmodel.PlaceOperateViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceCollectBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.utils.ex.singleItemChildClickListener
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utwidget.utils.i18n

class PlaceCollectFragment : BaseBindFragment<MapFragmentPlaceCollectBinding>() {
    private val viewmodel: PlaceOperateViewModel by viewModels()
    private val adapter by lazy {
        PlaceOperateAdapter()
    }

    /**
     * This is resolved on every access, so it is null whenever the parent fragment does not
     * implement the interface, and every use goes through a safe call or passes the null on.
     */
    private val placeProvider: IPlaceManagerProvider?
        get() = parentFragment as? IPlaceManagerProvider

    override fun getLayout(): Int = R.layout.map_fragment_place_collect

    override fun initView() {
        super.initView()
        viewmodel.init()
        mBinding.listPlace.apply {
            layoutManager = LinearLayoutManager(this@PlaceCollectFragment.context)
            adapter = this@PlaceCollectFragment.adapter
            isNestedScrollingEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first display, so the list is reloaded each time the
        // screen returns to the foreground.
        viewmodel.onResume(placeProvider)
    }

    override fun initListener() {
        super.initListener()
        LiveEventBus.get<Boolean>("key_personal_place_update").observe(this){
            viewmodel.loadData(placeProvider, it)
        }
        adapter.singleItemClickListener { _, _, position ->
            placeProvider?.zoomInPlaceMarker(adapter.getItem(position))
        }
        adapter.singleItemChildClickListener { _, view, position ->
            val tem: PlaceInfo = adapter.getItem(position)
            when (view.id) {
                R.id.img_place_operate -> showCancelCollectDialog(tem)
            }
        }
        viewmodel.placeListLiveData.observe(this) {
            adapter.setNewInstance(it)
            // An empty result swaps in the placeholder layout instead of leaving a blank list.
            if (it.isEmpty()) {
                adapter.setEmptyView(R.layout.map_layout_place_operate_empty)
            }
        }
        viewmodel.placeCancelCollectLiveData.observe(this) { item ->
            ViewLoading.dismiss(context)
            // A null value signals that the cancel failed, while a non-null value is the place
            // whose row should be removed.
            if (item != null) {
                toast(i18n("location_collection_cancel"))
                adapter.remove(item)
                // Removing the last row leaves the same placeholder that an empty load shows.
                if (adapter.data.isEmpty()) {
                    adapter.setEmptyView(R.layout.map_layout_place_operate_empty)
                }
                return@observe
            }
            toast(i18n("common_operation_failed_toast"))
        }
    }

    // Cancels the collection once the confirmation dialog reports back
    private fun showCancelCollectDialog(placeInfo: PlaceInfo) {
        // The listener is registered before the dialog opens, so it is ready when
        // "result_callback" arrives, and it captures the place from this particular tap.
        setFragmentResultListener("result_callback") {
            ViewLoading.show(requireContext())
            viewmodel.cancelCollect(placeInfo)
        }
        NavService.mapNav.openCancelCollect()
    }

}
