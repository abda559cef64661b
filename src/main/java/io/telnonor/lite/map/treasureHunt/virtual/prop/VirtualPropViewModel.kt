/*
 * Drives the overlay for catching a virtual prop on the map. It keeps the selected prop and the
 * map's center point, and fills the frame, pin and name views from that prop. initUI wires a click
 * on the collectable frame to clickCatch. clickCatch acts only after updateVirtualProp has stored
 * a prop: it copies the current center onto the prop, posts it on the "th_virtual_catch" event bus
 * and then runs the caller's action. loadTHConfig fetches the treasure-hunt config and either
 * publishes its virtual coin items or signals errorData.
 */
package io.telnonor.lite.map.treasureHunt.virtual.prop

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.treasureHunt.VirtualPropData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentVirtualCoinCatchMapBinding
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VirtualPropViewModel : BaseViewModel() {

    private var countDownJob: Job? = null
    private var currVirtualProp: VirtualPropData? = null
    /**
     * Stays at 0,0 until one of the updateCenterLatLng overloads runs. clickCatch copies whatever
     * value is held here onto the prop.
     */
    private var centerLatAndLng = LatAndLng(0.0, 0.0)

    val errorData = MutableLiveData<String>()
    val virtualPropList = MutableLiveData<ArrayList<VirtualPropData>>()

    fun initUI(
        binding: MapFragmentVirtualCoinCatchMapBinding,
        extClick: () -> Unit,
    ) {
        val layoutUi = binding.layoutUi

        layoutUi.layoutSolid.setRoundRect(24f.getDp())
        val layoutBorder = layoutUi.layoutBorder//虚拟币可收集框
        layoutBorder.forbidSimulateClick()
        // Routes to clickCatch, which does nothing while no prop has been set.
        layoutBorder.singleClick {
            clickCatch(extClick)
        }
    }


    fun updateCenterLatLng(cameraPosition: ICameraPosition) {
        centerLatAndLng = cameraPosition.centerLatLng()

    }
    fun updateCenterLatLng(latAndLng: LatAndLng) {
        centerLatAndLng = latAndLng
    }
    fun getCenterLatLng() = centerLatAndLng
    fun getCurrPropData() = currVirtualProp

    fun updateVirtualProp(
        item: VirtualPropData,
    ) {
        currVirtualProp = item
    }
    fun updateVirtualProp(
        binding: MapFragmentVirtualCoinCatchMapBinding,
        item: VirtualPropData,
        giftPropViewModel:GiftPropViewModel
    ) {
        // Stores the prop first so that a later click catches it. It then shows the frame and pin
        // and fills the card count, pin image and name from the prop.
        updateVirtualProp(item)
        val layoutUi = binding.layoutUi
        val layoutBorder = layoutUi.layoutBorder//虚拟币可收集框
        // Visibility is assigned only when it differs from VISIBLE.
        if (layoutBorder.visibility != View.VISIBLE) {
            layoutBorder.visibility = View.VISIBLE
        }
        layoutUi.tvCardCountCatch.text = item.virtualNeedCardStr

        val layoutPin = layoutUi.layoutPin
        if (layoutPin.visibility != View.VISIBLE) {
            layoutPin.visibility = View.VISIBLE
        }
        val  id = item.id
        val pinBg = getPinByPropId( id)
        layoutUi.imgPin.setImageResource(pinBg)
        layoutUi.tvPropName.text = getPropNameByPropId(id)
    }
    /**
     * Ids 2 to 5 get their own pin. Id 1 and any unknown id use the normal pin, and
     * getPropNameByPropId falls back the same way to its default text.
     */
    private fun getPinByPropId(id:Long):Int{
        return when(id){
            2L -> R.drawable.map_ic_pin_senior
            3L -> R.drawable.map_ic_pin_super
            4L -> R.drawable.map_ic_pin_epic
            5L -> R.drawable.map_ic_pin_legend
            else -> R.drawable.map_ic_pin_normal
        }
    }
    private fun getPropNameByPropId(id:Long):String{
        return when(id){
            2L -> i18n("treasure_hunting_props_6")
            3L -> i18n("treasure_hunting_props_7")
            4L -> i18n("treasure_hunting_props_8")
            5L -> i18n("treasure_hunting_props_9")
            else ->i18n("treasure_hunting_props_5")
        }
    }

    fun showOutHint(binding: MapFragmentVirtualCoinCatchMapBinding, isShow: Boolean) {
        val layoutUi = binding.layoutUi
        // The hint can show only while the frame is visible. For example, isShow true with a
        // hidden frame resolves to hidden. The method returns early when the view already has the
        // resolved state.
        if (layoutUi.tvOutHint.isVisible == (isShow && layoutUi.layoutBorder.isVisible)) {
            return
        }

        layoutUi.tvOutHint.isVisible = isShow && layoutUi.layoutBorder.isVisible
    }

    fun clickCatch(extClick: () -> Unit) {
        // The center is stamped onto the prop before it is posted, so bus listeners receive the
        // location. Posting and extClick are both skipped when currVirtualProp is null.
        currVirtualProp?.let {
            it.centerLatAndLng = centerLatAndLng
            LiveEventBus.get<VirtualPropData>("th_virtual_catch").post(it)
            extClick.invoke()
        }
    }

    override fun onCleared() {
        super.onCleared()
        countDownJob?.cancel()
        countDownJob = null
    }

    fun loadTHConfig(){
        launch {
            val treasureActivityId = ConfigUtil.getTreasureActivityId()
            val api = TelnonorRepo.api.getTHConfig(treasureActivityId)
            if (api is ApiResult.Success){
                ConfigUtil.setThConfig(api.data)
                // The config is saved through ConfigUtil on any success, even when its item list
                // is null or empty. Only a non-empty list reaches virtualPropList. Otherwise
                // errorData is posted, as it is for a failed call.
                if (!api.data.virtualCoinItems.isNullOrEmpty()){
                    virtualPropList.postValue(api.data.virtualCoinItems!!)
                }else{
                    errorData.postValue("")
                }
            }else{
                errorData.postValue("")
            }
        }
    }
}
