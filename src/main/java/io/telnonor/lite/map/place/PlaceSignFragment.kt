/*
 * Shows a list of places, lets a tap zoom the parent's map to a place marker, and lets the operate
 * icon delete a place after two confirmations. The parent fragment supplies the map as an
 * IPlaceManagerProvider. The view model loads the list on every resume and on each personal-place
 * update event, then publishes it through placeListLiveData. A delete shows a loading indicator,
 * calls deletePlace, and waits for placeDeleteLiveData to hide the indicator and drop the row.
 */
package io.telnonor.lite.map.place

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.map.place.adapter.PlaceOperateAdapter
import io.telnonor.lite.map.place.viewmodel.PlaceOperateViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceSignBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.utils.ex.singleItemChildClickListener
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utwidget.utils.i18n

class PlaceSignFragment : BaseBindFragment<MapFragmentPlaceSignBinding>() {

    private val viewmodel: PlaceOperateViewModel by viewModels()

    override fun getLayout(): Int {
        return R.layout.map_fragment_place_sign
    }

    /**
     * The 1 matches the value passed to viewmodel.init in initView.
     */
    private val adapter by lazy { PlaceOperateAdapter(1) }

    /**
     * Looked up again on each access, so it is null when the parent does not implement the
     * interface, and the ?. calls then do nothing.
     */
    private val placeProvider get() = parentFragment as? IPlaceManagerProvider

    override fun initView() {
        super.initView()
        viewmodel.init(1)
        mBinding.listPlace.layoutManager = LinearLayoutManager(context)
        mBinding.listPlace.adapter = adapter
        mBinding.listPlace.isNestedScrollingEnabled = true
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume keeps the list current after returning from other screens.
        viewmodel.onResume(placeProvider)
    }

    override fun initListener() {
        super.initListener()
        // 监听个人地点的更新
        LiveEventBus.get<Boolean>("key_personal_place_update").observe(this) {
            viewmodel.loadData(placeProvider, it)
        }
        adapter.singleItemClickListener { _, _, position ->
            // 定位到该坐标
            val placeInfo = adapter.getItem(position)
            placeProvider?.zoomInPlaceMarker(placeInfo)
        }
        adapter.singleItemChildClickListener { _, view, position ->
            val placeInfo = adapter.getItem(position)
            when (view.id) {
                R.id.img_place_operate -> {
                    // 删除
                    showDeleteTips(placeInfo)
                }
                else -> {}
            }
        }

        // 观察列表数据
        viewmodel.placeListLiveData.observe(this) {
            adapter.setNewInstance(it)
            // The empty view is set only when the new list has no items.
            if (it.isEmpty()) {
                adapter.setEmptyView(R.layout.map_layout_place_operate_empty)
            }
        }
        // 删除位置
        viewmodel.placeDeleteLiveData.observe(this) {
            ViewLoading.dismiss(context)
            // A null result removes no row, but the loading indicator is still dismissed first.
            if (it != null) {
                adapter.remove(it)
                if (adapter.data.isEmpty()) {
                    adapter.setEmptyView(R.layout.map_layout_place_operate_empty)
                }
            }
        }
    }

    private fun showDeleteTips(placeInfo: PlaceInfo) {
        // The listener is registered before the tips screen opens so its result is caught; any
        // result under this key opens the second dialog.
        setFragmentResultListener("result_callback") { showDoubleCheckDialog(placeInfo) }
        NavService.mapNav.openDeleteTips()
    }

    private fun showDoubleCheckDialog(placeInfo: PlaceInfo) {
        DialogUtils.showDoubleCheckDialog(
            context,
            this,
            i18n("common_delete_confirm")
        ) {
            ViewLoading.show(context)
            viewmodel.deletePlace(placeInfo)
        }
    }
}
