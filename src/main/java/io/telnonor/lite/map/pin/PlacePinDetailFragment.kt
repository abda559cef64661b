/*
 * Shows a bottom sheet that lists the places found around a dropped map pin, or the pin's own
 * reverse-geocoded address when none are found, and passes user actions back to the map screen. On
 * attach it takes the last IPlacePinMap fragment in the activity as its callback for camera
 * offset, pin placement, navigation, sharing and adding pins, and detach releases it. initView
 * wires the observers and the list, then loads data for latLng after 300 ms. Each pinData emission
 * refreshes the header, the list and the map pin. Event-bus messages for deleted places and
 * bookmark changes edit the adapter's list in place, and onMapMoved overwrites latLng and reloads.
 */
package io.telnonor.lite.map.pin

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NumberUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.pin.viewmodel.IPlacePinDetail
import io.telnonor.lite.map.pin.viewmodel.IPlacePinMap
import io.telnonor.lite.map.pin.viewmodel.PlacePinViewModel
import io.telnonor.lite.map.place.adapter.PlaceSearchAdapter
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlacePinDetailBinding
import io.telnonor.lite.modules.map.databinding.PlacePinLayoutBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.utils.ex.singleItemChildClickListener
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPX
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider("map/placePinDetail")
class PlacePinDetailFragment : BaseBindModalFragment<MapFragmentPlacePinDetailBinding>(),
    IPlacePinDetail {

    override fun getLayout(): Int =
        R.layout.map_fragment_place_pin_detail

    @Param("latlng")
    private var latLng: LatAndLng? = null
    /**
     * Created by the first initUI call and added to contentLayout; the safe calls cover the time
     * before that.
     */
    private var pinBinding: PlacePinLayoutBinding? = null

    private var placePinMapCallback: IPlacePinMap? = null
    private val log = CTLog("PlacePinDetailFragment -> ")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the last fragment in the manager's list that implements IPlacePinMap and sends it
        // offsetY(0F, true) straight away.
        val fragment = activity?.supportFragmentManager?.fragments?.filterIsInstance<IPlacePinMap>()

        if (!fragment.isNullOrEmpty()) {
            placePinMapCallback = fragment.last()
            placePinMapCallback?.offsetY(0F, true)
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Sends a final offset of -1F before dropping the callback, so no later slide or data
        // event reaches the map.
        placePinMapCallback?.offsetY(-1F, false)
        placePinMapCallback = null
    }
    internal val viewModel by viewModels<PlacePinViewModel>()
    private val adapter by lazy {
        PlaceSearchAdapter()
    }
    override fun initView() {
        super.initView()
        // The backdrop is made transparent and non-clickable, so it neither tints nor takes
        // touches, while skeletonLayout takes clicks instead.
        bgView.setBackgroundColor(Color.TRANSPARENT)
        bgView.isClickable = false
        binding.skeletonLayout.isClickable = true
        initData()
        initList()
        launch {
            delay(300)
            loadData()
        }
    }

    private fun initData() {
        // initUI runs first so pinBinding exists before the bottom layout and the list are touched
        // below.
        viewModel.pinData.observe(this) { data ->
            initUI(data)
            if (!data.isNullOrEmpty()) {
                if (binding.skeletonLayout.isVisible) {
                    binding.skeletonLayout.isVisible = false
                }
                launch {
                    placePinMapCallback?.setPinPoi(viewModel.getFirstPlace(data))
                }
            }
            pinBinding?.bottomLayout?.let { bottomLayout ->
                // 没有数据时保留占位，使用 INVISIBLE
                val showBottom = !data.isNullOrEmpty()
                // Writes visibility only when it differs; for example, empty data while
                // bottomLayout is VISIBLE switches it to INVISIBLE.
                if (showBottom != bottomLayout.isVisible) {
                    bottomLayout.visibility = if (showBottom) View.VISIBLE else View.INVISIBLE
                }
            }
            // The list swap is posted to the RecyclerView, so it runs after the header updates.
            // ArrayList(data) gives the adapter its own mutable copy, which the delete handler
            // removes from.
            pinBinding?.recyclerView?.post {
                if (data == null) {
                    adapter.setNewInstance(null)
                } else {
                    adapter.setNewInstance(ArrayList(data))
                }
                // footerLayoutCount keeps the blank spacer footer, 150f.toPX high, from being
                // added more than once across emissions.
                if (adapter.footerLayoutCount == 0) {
                    val view = View(context)
                    view.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 150f.toPX
                        )
                    adapter.addFooterView(view)
                }
            }
        }
        // Only placeType 2 deletions are handled. The matching row is removed by id, then the pin
        // and the header are recomputed from what remains. If the last row was removed, initUI
        // falls back to showCenterPlace.
        LiveEventBus.get<PlaceInfo>("delete_place").observe(this) {
            if (it.placeType == 2) {
                val data = adapter.data
                val indexOf = data.indexOfFirst { item -> item.id == it.id }
                if (indexOf != -1) {
                    data.removeAt(indexOf)
                    adapter.notifyItemRemoved(indexOf)
                    launch {
                        placePinMapCallback?.setPinPoi(viewModel.getFirstPlace(data))
                        initUI(data)
                    }
                }
            }
        }

        LiveEventBus.get<PlaceInfo>("collect_place_change")
            .observe(this) {
                // Copies only the bookmark flag onto the row with the same id; places not in the
                // list are ignored.
                val list = adapter.data
                val indexOf = list.indexOfFirst { item ->
                    item.id == it.id
                }
                if (indexOf != -1) {
                    list[indexOf].bookmark = it.bookmark
                    adapter.notifyItemChanged(indexOf)
                }
            }
        // first is the success flag and second is the place. This dismisses the loading view shown
        // by the collect and cancel paths, and on success the toast follows the place's new
        // bookmark value.
        viewModel.placeCollectChangeLiveData.observe(this) {
            ViewLoading.dismiss(context)
            if (it.first) {
                viewModel.collectPlaceEvent(it.second)
                if (it.second.bookmark) {
                    i18n("location_collection").toast()
                } else {
                    i18n("location_collection_cancel").toast()
                }
            } else {
                i18n("common_operation_failed_toast").toast()
            }
        }
    }

    private fun loadData() {
        // The skeleton stays up until non-empty pinData arrives or showCenterPlace finishes.
        if (!binding.skeletonLayout.isVisible) {
            binding.skeletonLayout.isVisible = true
        }
        viewModel.getPinData(latLng)
    }

    private fun initUI(data: List<PlaceInfo>?) {
        // Inflates and wires the pin layout only while contentLayout is empty, so repeated calls
        // reuse one binding and one set of click listeners.
        if (binding.contentLayout.childCount == 0) {
            pinBinding =
                PlacePinLayoutBinding.inflate(layoutInflater)

            val localPinBinding = pinBinding

            localPinBinding?.apply {

                llDirection.forbidSimulateClick()
                llDirection.singleClick {
                    placePinMapCallback?.naviToPin()
                }

                llShare.forbidSimulateClick()
                llShare.singleClick {
                    Analyze.event("location_pin_share_click")
                    getSharePlaceName()
                }
                llAdd.forbidSimulateClick()
                llAdd.singleClick {
                    Analyze.event("location_pin_add_click")
                    placePinMapCallback?.addPlacePin()
                }
                localPinBinding.recyclerView.layoutManager =
                    LinearLayoutManager(context)
                localPinBinding.recyclerView.adapter = adapter
                binding.contentLayout.addView(root)
                scrollView.init(bottomLayout)
            }
        }
        if (!data.isNullOrEmpty()) {
            launch {
                // If no first place can be picked, the header keeps its previous text.
                val firstPlace = viewModel.getFirstPlace(data) ?: return@launch
                // 拿到placeInfo 改变UI
                pinBinding?.apply {
                    if (!llShare.isVisible) {
                        llShare.isVisible = true
                    }
                    if (llTemp.isVisible) {
                        llTemp.isVisible = false
                    }
                    tvTitle.text = firstPlace.placeName
                    tvContent.text = firstPlace.addressData?.formattedAddress.orEmpty()
                }

            }
        } else {
            showCenterPlace()
        }

    }

    private fun showCenterPlace() {
        launch {
            // Converts to WGS coordinates before reverse geocoding. A null UserLocationManager or
            // address leaves addressText empty, so the title falls back to map_drop_pin_unknown.
            val wgsLatLng = viewModel.getWgsLatLng(latLng)
            val address = UserLocationManager.get()?.locationAddress(
                wgsLatLng.lat,
                wgsLatLng.lng
            )
            if (binding.skeletonLayout.isVisible) {
                binding.skeletonLayout.isVisible = false
            }
            val addressText = if (address == null) "" else address?.address?.formattedAddress
            pinBinding?.apply {
                tvTitle.text = if (addressText.isNullOrBlank()) {
                    i18n("map_drop_pin_unknown")
                } else {
                    addressText
                }
                // Both coordinates are formatted to six fractional digits for the subtitle.
                val localLat = NumberUtils.format(wgsLatLng.lat, 6)
                val localLng = NumberUtils.format(wgsLatLng.lng, 6)
                tvContent.text = "( $localLat，$localLng )"
                // llShare is shown only for a non-blank address, and llTemp always takes the
                // opposite state; a blank address hides share and shows llTemp.
                if (!addressText.isNullOrBlank() != llShare.isVisible) {
                    llShare.isVisible = !addressText.isNullOrBlank()
                }
                if (!llShare.isVisible != llTemp.isVisible) {
                    llTemp.isVisible = !llShare.isVisible
                }
            }

        }
    }

    /**
     * Shows the loading view, then resolves a name for sharing. If geocoding gives a blank
     * address, it uses the first place from the latest pinData; if both are blank, sharePin
     * receives an empty string.
     */
    internal fun getSharePlaceName() {
        ViewLoading.show(requireContext())
        launch {
            // 获取地址名称，为空时使用第一条Place的名称
            val wgsLatLng = viewModel.getWgsLatLng(latLng)
            val address = UserLocationManager.get()?.locationAddress(
                wgsLatLng.lat,
                wgsLatLng.lng
            )
            val addressText = address?.address?.formattedAddress.orEmpty().ifBlank {
                viewModel.getFirstPlace(viewModel.pinData.value)?.placeName.orEmpty()
            }
            placePinMapCallback?.sharePin(addressText)
        }

    }

    private fun initList() {
        adapter.singleItemClickListener { _, _, position ->
            // 打开PlaceInfo
            openPlaceInfo(adapter.getItem(position))
        }
        adapter.singleItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            // Only the operate icon is handled. A bookmarked place first asks for confirmation;
            // otherwise it is collected at once, and the collect-result observer dismisses the
            // loading view.
            if (view.id == R.id.img_place_operate) {
                if (item.bookmark) {
                    showCancelCollectDialog(item)
                } else {
                    ViewLoading.show(context)
                    viewModel.collectPlace(item)
                }
            }
        }
    }

    private fun openPlaceInfo(placeInfo: PlaceInfo) {
        placePinMapCallback?.showPlaceInfo(placeInfo)
    }


    private fun showCancelCollectDialog(placeInfo: PlaceInfo) {
        // The listener is registered before the dialog opens, and cancelCollect runs only when a
        // result comes back under result_callback.
        setFragmentResultListener("result_callback") {
            ViewLoading.show(requireContext())
            viewModel.cancelCollect(placeInfo)
        }
        NavService.mapNav.openCancelCollect()

    }

    override fun initListener() {
        super.initListener()
    }

    override val mBaseModalStyle: Int get() {
        return 2
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // Heights are recalculated only at the settled ends, offsets 0 and 1, not on every slide
        // frame.
        if (slideOffset == 0F || slideOffset == 1F) {
            pinBinding?.apply {
                scrollView.changeHeight(bottomLayout)
            }
        }
        // 判断初始化动画是不是执行完成了，如果执行完成了再调用相关的方法
        if (isInitAnimationFinish()) {
            placePinMapCallback?.offsetY(slideOffset, false)
        }
    }

    /**
     * Mutates the existing latLng; when it is null the new coordinates are dropped and loadData
     * still requests with null.
     */
    override fun onMapMoved(lat: Double, lng: Double) {
        latLng?.lat = lat
        latLng?.lng = lng
        log.d(" $lat $lng ")
        loadData()
    }
}
