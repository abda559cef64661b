/*
 * Drives a panel, inflated from a ViewStub only when first needed, that summarizes one segment of
 * movement: its start and end places with times, max speed, distance, and a collect button for
 * each place. initUI inflates the stub once and wires debounced click handlers; later calls only
 * make the root visible again. showFootstepInfo fills the panel from a PartTrackResult, handing
 * each end to setFootstepInfo, which picks the time, icon, name and collect-button state. A
 * collect tap reads the PlaceInfo stored in the button's tag: bookmarked places go to the host
 * through showCancelCollectDialogLiveData, which then calls cancelCollectPlace, while other places
 * are collected at once. showFootstepInfo and resetUI read binding unchecked, so initUI must have
 * inflated the view first.
 */
package io.telnonor.lite.map.movetrack.viewmodel

import kotlinx.coroutines.launch
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewStub
import android.widget.Checkable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.movetrack.data.PartTrackResult
import io.telnonor.lite.map.place.viewmodel.PlaceOperateCase
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapLayoutMoveTrackPartBinding
import io.telnonor.lite.sinkmodule.R as SinkR
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class PartTrackUIViewModel : BaseViewModel() {
    /**
     * Assigned only by the first successful inflate in initUI; hideAll checks isInitialized before
     * touching it.
     */
    private lateinit var binding: MapLayoutMoveTrackPartBinding

    /**
     * Set to true at the end of every initUI call that reaches the end, whether it inflated the
     * stub or only re-showed the root.
     */
    val loadFinishedLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    //更多轨迹按钮消息
    val moreTrackClickLiveData by lazy {
        MutableLiveData<View>()
    }

    //显示取消收藏位置弹窗消息
    val showCancelCollectDialogLiveData by lazy {
        // The image view travels with the place so cancelCollectPlace can update that button's
        // selected state after the dialog is confirmed.
        MutableLiveData<Pair<PlaceInfo, AppCompatImageView>>()
    }

    private val placeCase by lazy {
        PlaceOperateCase()
    }

    /**
     * 初始化UI
     */
    fun initUI(viewStub: ViewStub?) {
        if (!this::binding.isInitialized) {
            // A ViewStub can be inflated only once, hence the binding guard; a null stub returns
            // early without emitting loadFinishedLiveData.
            val view = viewStub?.inflate() ?: return
            binding = MapLayoutMoveTrackPartBinding.bind(view)
            //绑定更多按钮事件
            binding.tvMoreTrack.apply {
                forbidSimulateClick()
                setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    // Taps within 800 ms of the last accepted tap are dropped, e.g. taps at 1000
                    // and 1500 ms fire once, but one at 1900 ms fires again; Checkable views skip
                    // this check.
                    if (currentTime - this.lastClickTime > 800L || this is Checkable) {
                        this.lastClickTime = currentTime
                        moreTrackClickLiveData.value = this
                    }
                }
            }
            //绑定起始地址收藏按钮事件
            binding.imgStartPlaceCollect.apply {
                forbidSimulateClick()
                setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - this.lastClickTime > 800L || this is Checkable) {
                        this.lastClickTime = currentTime
                        imgPlaceCollectClicked(this)
                    }
                }
            }
            //绑定结束地址收藏按钮事件
            binding.imgEndPlaceCollect.apply {
                forbidSimulateClick()
                setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - this.lastClickTime > 800L || this is Checkable) {
                        this.lastClickTime = currentTime
                        imgPlaceCollectClicked(this)
                    }
                }
            }
        } else if (binding.root.visibility != View.VISIBLE) {
            binding.root.visibility = View.VISIBLE
        }
        loadFinishedLiveData.value = true
    }

    private fun imgPlaceCollectClicked(imgPlaceCollect: AppCompatImageView) {
        // The tag is written in setPlaceName and may be null; without a PlaceInfo in it the tap
        // does nothing.
        val placeInfo =
            imgPlaceCollect.getTag(R.id.map_key_place_collect) as? PlaceInfo ?: return
        // A bookmarked place needs confirmation from the host before cancelling; an unbookmarked
        // one is collected straight away.
        if (placeInfo.bookmark) showCancelCollectDialogLiveData.value =
            Pair<PlaceInfo, AppCompatImageView>(placeInfo, imgPlaceCollect)
        else collectPlace(placeInfo, imgPlaceCollect)
    }

    private fun collectPlace(placeInfo: PlaceInfo, imgPlaceCollect: AppCompatImageView) {
        launch {
            // A result of 1 counts as success; the selected state, toast and analytics event all
            // use placeInfo.bookmark as read after the call returns.
            val result = placeCase.collectPlace(placeInfo, false)
            if (result == 1) {
                imgPlaceCollect.isSelected = placeInfo.bookmark
                showCollectPlaceToast(placeInfo.bookmark)
                collectPlaceEvent(placeInfo)
            } else {
                showCollectPlaceToast(placeInfo.bookmark, false)
            }
        }
    }

    fun cancelCollectPlace(placeInfo: PlaceInfo, imageView: AppCompatImageView) {
        launch {
            val result = placeCase.cancelCollect(placeInfo, false)
            // Cancelling counts as successful only on -1, unlike the 1 expected from collecting.
            if (result == -1) {
                imageView.isSelected = placeInfo.bookmark
                showCollectPlaceToast(placeInfo.bookmark)
                collectPlaceEvent(placeInfo)
            } else {
                showCollectPlaceToast(placeInfo.bookmark, false)
            }
        }
    }

    /**
     * Any failure shows the generic failure toast whatever the bookmark value; on success the
     * message follows bookmark.
     */
    private fun showCollectPlaceToast(bookmark: Boolean, isSuccess: Boolean = true) {
        if (!isSuccess) {
            i18n("common_operation_failed_toast").toast()
            return
        }
        if (bookmark) i18n("location_collection").toast()
        else i18n("location_collection_cancel").toast()
    }

    private fun collectPlaceEvent(placeInfo: PlaceInfo?) {
        // A null place has no bookmark, so it reports the cancel event.
        val eventName =
            if (placeInfo?.bookmark == true) "view_location_save_success" else "view_location_save_cancel"
        Analyze.event(eventName, getCommonPlaceParams(placeInfo))
    }

    private fun getCommonPlaceParams(placeInfo: PlaceInfo?): Map<String, Any?> {
        // categoryId becomes an empty string when absent; placeType 2 maps to private and any
        // other value, null included, to public; from is always single_track.
        val categoryId = placeInfo?.categoryId?.toString() ?: ""
        val placeType = if (placeInfo?.placeType == 2) "private" else "public"
        return mapOf<String, Any?>(
            "location_name" to placeInfo?.placeName,
            "location_sort" to categoryId,
            "location_type" to placeType,
            "from" to "single_track"
        )
    }

    fun hideAll() {
        if (!this::binding.isInitialized) return
        if (binding.root.visibility == View.VISIBLE) binding.root.visibility = View.GONE
    }

    /**
     * 根据返回码显示对应结果信息
     */
    fun showFootstepInfo(result: PartTrackResult, userId: Long) {
        // A non-null code marks a result without data, and the panel is left as it was.
        if (result.code != null) return
        binding.tvSpeedTips.text = i18nArgs("track_max_speed", "")
        binding.tvDistanceTips.text = i18nArgs("track_route", "")
        if (binding.tvMoreTrack.visibility != View.VISIBLE) {
            binding.tvMoreTrack.visibility = View.VISIBLE
        }
        if (binding.layoutFootstepInfo.visibility != View.VISIBLE) {
            binding.layoutFootstepInfo.visibility = View.VISIBLE
        }
        setFootstepInfo(
            binding.imgStartPlaceIcon, binding.tvStartTime, binding.tvStartPlaceName,
            binding.tvStartPlaceTips, binding.imgStartPlaceCollect,
            result.startFootstep, result.startTime, userId
        )
        // isStartPlace false makes the end side use the end drawable and the footstep's startTime.
        setFootstepInfo(
            binding.imgEndPlaceIcon, binding.tvEndTime, binding.tvEndPlaceName,
            binding.tvEndPlaceTips, binding.imgEndPlaceCollect,
            result.endFootstep, result.endTime, userId, false
        )
        setSpeedOrDistance(binding.tvMaxSpeed, binding.imgNoSpeed, result.maxSpeed)
        setSpeedOrDistance(binding.tvDistance, binding.imgNoDistance, result.moveDistance)
    }

    private fun setFootstepInfo(
        imgPlaceIcon: AppCompatImageView,
        tvTime: UTTextView,
        tvPlaceName: UTTextView,
        tvPlaceTips: UTTextView,
        imgPlaceCollect: AppCompatImageView,
        footstepInfo: FootstepInfo?,
        timestamp: Long?,
        userId: Long,
        isStartPlace: Boolean = true,
    ) {
        // The start side shows when the segment left its start place (footstep endTime), the end
        // side when it reached its end place (footstep startTime); each falls back to the result
        // timestamp, then to now. E.g. a start footstep with endTime null and result startTime
        // 09:30 shows 09:30.
        val showTime = when {
            footstepInfo == null -> timestamp ?: System.currentTimeMillis()
            isStartPlace -> footstepInfo.endTime ?: (timestamp ?: System.currentTimeMillis())
            else -> footstepInfo.startTime ?: (timestamp ?: System.currentTimeMillis())
        }
        tvTime.text = TimeUtils.FormatTick(showTime, "HH:mm")
        // No footstep means this end is still in motion: a fixed start or end drawable with its
        // tint cleared, the moving label, and no tips or collect button.
        if (footstepInfo == null) {
            imgPlaceIcon.imageTintList = null
            imgPlaceIcon.setImageResource(if (isStartPlace) R.drawable.map_ic_footstep_start else R.drawable.map_ic_footstep_end)
            tvPlaceName.text = i18n("track_moving")
            if (tvPlaceTips.visibility == View.VISIBLE) tvPlaceTips.visibility = View.GONE
            if (imgPlaceCollect.visibility == View.VISIBLE) imgPlaceCollect.visibility = View.GONE
        } else {
            setIconInfo(footstepInfo, imgPlaceIcon)
            setPlaceName(footstepInfo, userId, tvPlaceName, tvPlaceTips, imgPlaceCollect)
        }
    }

    private fun setPlaceName(
        footstepInfo: FootstepInfo,
        userId: Long,
        tvPlaceName: UTTextView,
        tvPlaceTips: UTTextView,
        imgPlaceCollect: AppCompatImageView
    ) {
        val suckPoiPlaceInfo = footstepInfo.getSuckPoiPlaceInfo()
        // Lodging footsteps show tips whenever a suck POI place exists; other footsteps only when
        // also marked unknown.
        val isShowPlaceTips = if (footstepInfo.lodging == true) {
            suckPoiPlaceInfo != null
        } else {
            (footstepInfo.unknown == true && suckPoiPlaceInfo != null)
        }
        tvPlaceTips.visibility = if (isShowPlaceTips) View.VISIBLE else View.GONE
        imgPlaceCollect.setTag(R.id.map_key_place_collect, suckPoiPlaceInfo)
        val showCollectPlace =
            isShowPlaceTips && userId.compareTo(UserCenter.currUid) == 0
        imgPlaceCollect.visibility = if (showCollectPlace) View.VISIBLE else View.GONE
        // The selected state is set even when the button is hidden, so it is already correct if
        // the button is shown later.
        imgPlaceCollect.isSelected = (suckPoiPlaceInfo?.bookmark == true)

        // Name priority: the suck POI name when tips are shown, else the lodging suck POI name,
        // and getPlaceName whenever the chosen value is null; an empty result falls back to the
        // unknown-location text.
        val placeName: String? = when {
            isShowPlaceTips -> suckPoiPlaceInfo?.placeName
            footstepInfo.lodging == true -> footstepInfo.suckPoiPlaceName
            else -> null
        } ?: footstepInfo.getPlaceName()
        tvPlaceName.text =
            if (placeName.isNullOrEmpty()) i18n("now_location_unknown_placeholder") else placeName
    }

    private fun setIconInfo(item: FootstepInfo, imgFootstepIcon: ImageView) {
        // Fuzzy wins over every other case; unknown type or missing icon falls back to the latest
        // public place, then to a generic unknown icon.
        if (item.isFuzzy) {
            imgFootstepIcon.setImageResource(SinkR.drawable.icon_fuzzy_white)
            imgFootstepIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
        } else if (item.unknown == true || item.icon.isNullOrEmpty()) {
            //若类型未知则显示公共的POI类型
            val locInfo = item.latestPublicPlaceInfo
            if (locInfo != null) {
                imgFootstepIcon.whiteTint(locInfo.discoloration)
                imgFootstepIcon.load(locInfo.icon)
            } else {
                imgFootstepIcon.imageTintList = null
                imgFootstepIcon.setImageResource(SinkR.drawable.ic_unknown_place_type_white)
            }
        } else {
            imgFootstepIcon.whiteTint(getShowIconDisColoration(item))
            imgFootstepIcon.load(getShowIcon(item))
        }
    }

    /**
     * Lodging footsteps prefer the suck POI icon and fall back to their own;
     * getShowIconDisColoration below applies the same rule to the tint.
     */
    private fun getShowIcon(item: FootstepInfo) =
        if (item.lodging == true) item.suckPoiPlaceIcon ?: item.icon
        else item.icon

    private fun getShowIconDisColoration(item: FootstepInfo) =
        if (item.lodging == true) item.suckPoiPlaceDiscoloration ?: item.discoloration
        else item.discoloration

    private fun setSpeedOrDistance(tv: UTTextView, icon: ImageView, text: String?) {
        // A null value hides the text and shows the placeholder icon instead; the old text is kept
        // but hidden.
        tv.visibility = if (text == null) View.GONE else View.VISIBLE
        icon.visibility = if (text == null) View.VISIBLE else View.GONE
        if (text != null) {
            tv.text = text
        }
    }

    /**
     * 重置UI状态
     */
    fun resetUI() {
        // Only the more button and footstep info are hidden; the root keeps its visibility, unlike
        // hideAll.
        if (binding.tvMoreTrack.visibility == View.VISIBLE) {
            binding.tvMoreTrack.visibility = View.GONE
        }
        if (binding.layoutFootstepInfo.visibility == View.VISIBLE) {
            binding.layoutFootstepInfo.visibility = View.GONE
        }
    }
}
