/*
 * Runs a title panel that shows an address, optional weather and a place name with its icon,
 * cycling through several names with a flip. The panel's binding is inflated lazily by whichever
 * public method runs first, and later calls reuse it. showPlace fills two parallel lists, shows
 * the first entry and, if there is more than one, starts a loop: a main-looper message after 6000
 * ms calls changePlace, and the flip's end listener schedules the next message. isCancelFlipAnim
 * keeps a cancelled flip from restarting that loop, and onCleared ends it.
 */
package io.telnonor.lite.map.main.view.maptitle

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator
import io.telnonor.lite.im.location.PlaceInfoForUser
import io.telnonor.lite.im.utils.ActionUtils
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.WeatherBean
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapLayoutMapTitleInfoBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutTitleInfoPlaceAddressWeatherBinding
import io.telnonor.lite.utils.ex.url

/**
 * 地图标题的一个策略，
 * 若 [setState] 就会显示当前view
 */
class PlaceAddressWeatherStrategy(private val titleBinding: MapLayoutMapTitleInfoBinding)
    : IMapTitleStrategy, IMapTitleHandler {
    // 可空实例，用来判断 当前布局是否已加载
    private var binding: MapLayoutTitleInfoPlaceAddressWeatherBinding? = null

    /**
     * Index shared by iconList and placeList; both are appended in pairs, so their sizes stay
     * equal.
     */
    private var currPlaceIndex = 0
    /**
     * cancel() also reaches the set's end listener, so this flag must be true beforehand or a
     * cancelled flip would schedule another change.
     */
    private var isCancelFlipAnim = false
    private val placeList: ArrayList<String> = arrayListOf()
    private val iconList: ArrayList<String> = arrayListOf()
    private var flipAnim: AnimatorSet? = null
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Default handling runs first; only MSG_UPDATE_PLACE then advances the displayed place.
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)

            if (msg.what == MSG_UPDATE_PLACE) changePlace()
        }
    }

    private fun isInitBinding(): Boolean {
        return binding != null
    }
    /**
     * 判断用来 加载并实例化 此策略所要管理的View的 binding实例
     */
    private fun checkAndInitBinding() {
        // Inflating happens only on first use, so every later call works on the same binding.
        if (!isInitBinding()) {
            /// 这一步的 inflate 才会实例化 具体的View布局
            binding = MapLayoutTitleInfoPlaceAddressWeatherBinding.bind(
                titleBinding.vsPlaceAddressAndWeather.inflate()
            )
        }
    }

    /**
     * Does nothing before inflation, so hiding never forces the layout to load; pending flips are
     * not removed here.
     */
    override fun hide() {
        if (isInitBinding()){
            if (binding!!.layoutPlaceAddressAndWeather.visibility == View.VISIBLE) {
                binding!!.layoutPlaceAddressAndWeather.visibility = View.GONE
            }
        }
    }

    override fun setState() {
        checkAndInitBinding()

        // Drops a queued flip, but the place lists and a running animation are left as they are.
        handler.removeMessages(MSG_UPDATE_PLACE)
        if (binding!!.layoutPlaceAddressAndWeather.visibility != View.VISIBLE) {
            binding!!.layoutPlaceAddressAndWeather.visibility = View.VISIBLE
        }
        binding!!.tvPlaceAddress.text = ""
        if (binding!!.layoutPlaceAddressWeather.visibility == View.VISIBLE) {
            binding!!.layoutPlaceAddressWeather.visibility = View.GONE
        }
    }

    override fun removeMsg() {
        handler.removeMessages(MSG_UPDATE_PLACE)
    }
    
    /**
     * 显示POI 地点位置: [显示详细地址信息]
     */
    fun showPlaceAddress(address: String) {
        checkAndInitBinding()

        binding!!.tvPlaceAddress.text = address
    }

    /**
     * 显示天气信息
     */
    fun showPlaceWeather(weather: WeatherBean, user: FriendLocationInfoResult) {
        checkAndInitBinding()

        if (binding!!.layoutPlaceAddressWeather.visibility != View.VISIBLE) {
            binding!!.layoutPlaceAddressWeather.visibility = View.VISIBLE
        }
        // The second argument is true only when the user's zoneId is non-empty.
        binding!!.layoutPlaceAddressWeather.showWeather(
            weather, user.zoneId.isNullOrEmpty().not()
        )
    }


    fun showPlace(placeInfo: PlaceInfoForUser) {
        checkAndInitBinding()

        placeList.clear()
        iconList.clear()

        // Set before cancel() so the end listener of an interrupted flip does not queue a change
        // for the old lists.
        isCancelFlipAnim = true
        flipAnim?.cancel()
        // A cancelled flip can stop part-way, so the rotation is reset to show the view flat.
        binding!!.layoutPlaceInfo.rotationX = 0f
        currPlaceIndex = 0

        // Without a current action, one entry is added only if actionIcon is not blank; otherwise
        // each action given to mateAction's callback adds an entry.
        if (placeInfo.getCurrAction() == null) {
            if(placeInfo.actionIcon.isNullOrBlank().not()) {
                iconList.add(placeInfo.actionIcon ?: "")
                placeList.add(placeInfo.actionName ?: "")
            }
        } else {
            ActionUtils.mateAction(placeInfo.actions?.toMutableList()) {
                iconList.add(it.actionIcon)
                placeList.add(it.actionName ?: "")
            }
        }
        // The place itself is always appended last, e.g. two actions plus the place give indexes
        // 0, 1 and 2 with the place at 2.
        iconList.add(placeInfo.icon)
        placeList.add(placeInfo.name ?: "")

        setPlaceInfo()

        // Cleared only after the first entry is shown, so later flips keep rescheduling.
        isCancelFlipAnim = false
        delayChangePlace()
    }


    private fun setPlaceInfo(){
        // Falls back to the unknown-place icon and an empty name when there is nothing to show.
        if (iconList.isEmpty() || (placeList.isEmpty())) {
            binding!!.imgPlaceIcon.setImageResource(R.drawable.ic_unknown_place_type)
            binding!!.tvPlaceName.text = ""
            return
        }

        // With equal list sizes the second test decides, and an index past the last entry wraps to
        // 0.
        if (currPlaceIndex > iconList.size || currPlaceIndex > placeList.size - 1) { currPlaceIndex = 0 }
        val icon = iconList[currPlaceIndex]
        if (icon.isEmpty()) {
            binding!!.imgPlaceIcon.setImageResource(R.drawable.ic_unknown_place_type)
        } else {
            binding!!.imgPlaceIcon.url(icon)
        }

        binding!!.tvPlaceName.text = placeList[currPlaceIndex]
    }

    private fun delayChangePlace() {
        handler.removeMessages(MSG_UPDATE_PLACE)
        // With a single entry no message is sent, so nothing ever flips.
        if (placeList.size > 1) {
            val message = handler.obtainMessage()
            message.what = MSG_UPDATE_PLACE
            handler.sendMessageDelayed(message, 6000)
        }
    }

    private fun changePlace() {
        checkAndInitBinding()

        currPlaceIndex += 1
        // Example with three entries: index 2 becomes 3, which exceeds 2, so it wraps to 0.
        if (currPlaceIndex > iconList.size || currPlaceIndex > placeList.size - 1) { currPlaceIndex = 0 }
        // Built once and reused; both halves target the layoutPlaceInfo that was bound when the
        // animator was first created.
        if (flipAnim == null) {
            // At 90° the view is edge-on, so swapping the content in this listener hides the
            // change; the second half turns it back from -90° to 0°.
            val flipAnimStart = ObjectAnimator.ofFloat(binding!!.layoutPlaceInfo, "rotationX", 0f, 90f)
            flipAnimStart.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    setPlaceInfo()
                }
            })
            val flipAnimEnd = ObjectAnimator.ofFloat(binding!!.layoutPlaceInfo, "rotationX", -90f, 0f)
            // The set's duration applies to each half, giving a flip of about 400 ms.
            flipAnim = AnimatorSet().apply { duration = 200 }
            flipAnim!!.interpolator = DecelerateInterpolator()
            flipAnim!!.playSequentially(flipAnimStart, flipAnimEnd)
            flipAnim?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Closes the loop: end of flip, 6000 ms wait, then changePlace again.
                    if (isCancelFlipAnim.not()) { delayChangePlace() }
                }
            })
        }
        flipAnim?.start()
    }

    /**
     * The flag is set before cancel() so the end listener does not reschedule; nulling the
     * animator lets a later changePlace build a new one.
     */
    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
        isCancelFlipAnim = true
        flipAnim?.cancel()
        flipAnim = null
    }

    companion object {
        /**
         * 只服务于 MapTitle 自己的 handler
         */
        const val MSG_UPDATE_PLACE = 1002
    }
}
