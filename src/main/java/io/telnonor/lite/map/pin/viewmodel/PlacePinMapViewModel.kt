/*
 * Backs the place-pin map screen. It shows or hides the pin title, animates the pin through
 * ChoosePinCase, saves a place through PlaceOperateCase and plays the success animation through
 * SignSuccessAnimCase. To share, it resolves a chat session for the selected friend or group and
 * converts the pinned coordinate. It then sends a position message and optional text, logs an
 * analytics event and opens the matching chat screen. As an IMapDataProvider it supplies no
 * markers or footsteps, so every fetch returns an empty list, null or nothing.
 */
package io.telnonor.lite.map.pin.viewmodel

import kotlinx.coroutines.launch
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.SelectFiendData
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.footstep.viewmodel.SignSuccessAnimCase
import io.telnonor.lite.map.interfaces.GeometryUtils
import io.telnonor.lite.map.main.viewmodel.IMapDataProvider
import io.telnonor.lite.map.place.viewmodel.ChoosePinCase
import io.telnonor.lite.map.place.viewmodel.PlaceOperateCase
import io.telnonor.lite.modules.map.databinding.MapLayoutPlacePinUiBinding
import io.cybezo.core.log.CTLog
import io.cybezo.view.StrokeTextView
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlacePinMapViewModel : BaseViewModel(), IMapDataProvider {

    /**
     * Set true by hideTitleUI and false by showTitleUI.
     */
    private var isZoomIn = false

    /**
     * Each case is created on first use; onCleared reads the first two, so they are built then if
     * nothing used them earlier.
     */
    private val choosePinCase by lazy { ChoosePinCase() }
    private val signSuccessAnimCase by lazy { SignSuccessAnimCase() }
    private val placeOperateCase by lazy { PlaceOperateCase() }


    /** 顶部标题：显示 */
    fun showTitleUI(layoutPlacePinUi: MapLayoutPlacePinUiBinding) {
        isZoomIn = false
        // Visibility is assigned only when it differs, so repeated calls leave the view untouched.
        layoutPlacePinUi.tvPlacePinTitle.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
    }

    /** 顶部标题：隐藏 */
    fun hideTitleUI(layoutPlacePinUi: MapLayoutPlacePinUiBinding) {
        isZoomIn = true
        // GONE rather than INVISIBLE, so the title also stops taking layout space.
        layoutPlacePinUi.tvPlacePinTitle.apply { if (visibility == View.VISIBLE) visibility = View.GONE }
    }

    /*打开聊天界面的同时分享*/
    fun openChatAndShare(selectInfo: SelectFiendData, address: String, latLng: LatAndLng?, url: String, content: String): Job = launch {
        // Nothing is sent when there is no coordinate or no session can be resolved, though
        // getSessionId can still throw if the session module is not registered.
        if (latLng == null) return@launch
        val sessionId = getSessionId(selectInfo) ?: return@launch
        // The message carries the coordinate returned by getWgsLatLng, not the raw map value.
        val googleLatlng = getWgsLatLng(latLng)
        IMSendMessageHelper.sendPositionMessage(googleLatlng.lat, googleLatlng.lng, address, null, url, sessionId) { }
        // A text message follows the position only when content has non-blank characters; the
        // analytics event records this as yes or no.
        if (content.isNotBlank()) {
            IMSendMessageHelper.sendTextMessage(content, null, sessionId, null, null) {}
        }
        sharePlacePinEvent(address, content)
        // A 50 ms pause separates queuing the messages from opening the chat screen.
        delay(50)
        gotoChat(selectInfo, sessionId)
    }

    /**
     * Without a group, this looks up a single chat through the session owner; otherwise it looks
     * up a group chat. It returns null when the session or its owner is missing, or when the query
     * yields no session.
     */
    private suspend fun getSessionId(info: SelectFiendData): String? {
        val group = info.group
        if (group == null) {
            val session = info.session
            val owner = session?.owner
            if (session == null || owner == null) return null
            val moduleClass = SessionModule::class
            // An unregistered SessionModule is logged and raised as a RuntimeException, which ends
            // the calling coroutine with that error.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as SessionModule
            return module.querySingleConv(
                owner.uid, owner.nickname ?: "", owner.avatar
            )?.session?.sessionId
        } else {
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as SessionModule
            return module
                .queryGroupConv(group.groupId, group.ownerId, group.groupName ?: "", group.groupAvatar)?.session?.sessionId

        }
    }

    /*基于数据跳转到聊天界面*/
    private fun gotoChat(info: SelectFiendData, sessionId: String) {
        // This uses the same group check as getSessionId, so the fragment matches the kind of
        // session id that was resolved.
        if (info.group != null) IMGroupChatFragment.startGroupChatFragment(sessionId)
        else IMChatFragment.startChatFragment(sessionId)
    }

    /*埋点*/
    private fun sharePlacePinEvent(address: String, coverTxt: String) {
        Analyze.event("position_share", mapOf("from" to "location_pin", "text" to if (coverTxt.isBlank()) "no" else "yes"))
    }

    /*pin 上浮*/
    fun liftPin(imgPin: AppCompatImageView) {
        choosePinCase.liftPin(imgPin)
    }

    /*pin 还原*/
    fun choosePin(imgPin: AppCompatImageView, callback: () -> Unit) {
        choosePinCase.choosePin(this, imgPin, callback)
    }

    /**
     * Suspends until the case finishes and returns its Int result, or null, unchanged.
     */
    suspend fun collectPlace(placeInfo: PlaceInfo): Int? {
        return placeOperateCase.collectPlace(placeInfo)
    }

    /**
     * @desc 标记成功的展示动画
     */
    fun collectSuccessAnim(tvSignSuccess: StrokeTextView, animSignSuccess: UTFrameAnimView, onFinish: () -> Unit) {
        //成功打点统计
        val event = mapOf("from" to "location_pin")
        // The event is logged before the animation starts, so it is counted even if the animation
        // never finishes.
        Analyze.event("location_create_success", event)
        signSuccessAnimCase.playSignSuccessAnim(this, tvSignSuccess, animSignSuccess, i18n("map_drop_pin_action"), onFinish)
    }


    /**
     * This screen draws no friend markers, so the list is always empty.
     */
    override suspend fun fetchFriendInfo(mapType: Int): ArrayList<MarkerDataNew> {
        return arrayListOf()
    }

    /**
     * This and the remaining provider methods return null or do nothing, so no own, nearby, place
     * or footstep data is loaded on this screen.
     */
    override suspend fun fetchMine(lat: Double, lng: Double, mapType: Int): MarkerDataNew? {
        return null
    }

    override suspend fun fetchNowInfo(lat: Double, lng: Double, isExplore: Boolean, mapType: Int): ArrayList<MarkerDataNew>? {
        return null
    }

    override suspend fun fetchPlaceInfo(lat: Double, lng: Double, isExplore: Boolean, mapType: Int): ArrayList<MarkerDataNew>? {
        return null
    }

    override suspend fun fetchUnknownFootstepInfo(lat: Double, lng: Double, mapType: Int): ArrayList<MarkerDataNew>? {
        return null
    }

    override suspend fun fetchFootstepData(lifecycleScope: CoroutineScope, mapView: IMapView, footstepMapLayer: FootstepMapLayer, map: IMap, uid: Long?) {
    }

    /**
     * Runs the conversion on the Default dispatcher. A null input becomes 0.0, 0.0 and is still
     * converted with the current map type.
     */
    suspend fun getWgsLatLng(latLng: LatAndLng?): LatAndLng = withContext(Dispatchers.Default) {
        //将地图上得到的火星坐标转成GPS坐标
        val gs = GeometryUtils.gcj2wgs(latLng?.lat ?: 0.0, latLng?.lng ?: 0.0, MapTypeStore.getCurrMapType())
        // The converted array holds latitude at index 0 and longitude at index 1.
        LatAndLng(gs[0], gs[1])
    }

    override fun onCleared() {
        super.onCleared()
        //执行动画相关资源清除-清理回调
        choosePinCase.onCleared()
        signSuccessAnimCase.onCleared()
    }

}
