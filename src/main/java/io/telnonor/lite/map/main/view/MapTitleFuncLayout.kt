/*
 * A custom RelativeLayout builds the map title bar and turns taps on its buttons into values
 * posted to public MutableLiveData fields that a host observes. Every button goes through one
 * debouncing click extension. The treasure views form a chain: checkAndShowTreasure sets the
 * switch's selected state from ConfigUtil, showOrHideTreasureIcon copies that state onto the icon,
 * and checkAndShowRank shows the rank only while the icon is visible. The host must forward
 * onResume and onPause so that the banner, the switch animation and the icon GIF start and stop
 * with the screen.
 */
package io.telnonor.lite.map.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout

import androidx.lifecycle.MutableLiveData

import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide

import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapLayoutMapTitleFuncBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate
import io.telnonor.lite.view.UserFunctionMenuView

class MapTitleFuncLayout : RelativeLayout {

    /**
     * All three constructors chain to the one that calls init, so binding is set before any other
     * method can use it.
     */
    lateinit var binding: MapLayoutMapTitleFuncBinding

    val onUserClick by lazy { MutableLiveData<View>() }
    val onMapShareClick by lazy { MutableLiveData<View>() }
    /**
     * Holds the switch's new selected state, not a View. It is posted from checkAndShowTreasure
     * whenever that state changes or force is true, not only when the switch is tapped.
     */
    val onTreasureSwitchClick by lazy { MutableLiveData<Boolean>() }
    val onTreasureIconClick by lazy { MutableLiveData<View>() }
    val onTreasureRankClick by lazy { MutableLiveData<View>() }

    val onLocationSettingClick by lazy { MutableLiveData<View>() }
    val onFenceClick by lazy { MutableLiveData<View>() }

    val onNaviUserClick by lazy { MutableLiveData<View>() }
    val onPhoneUserClick by lazy { MutableLiveData<View>() }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // The binding is inflated straight into this layout as its parent, so the bar's views
        // become children of this RelativeLayout.
        binding = MapLayoutMapTitleFuncBinding.inflate(LayoutInflater.from(context), this)
        binding.layoutInfoAndMenu.setData("map")
        initListener()
    }

    /**
     * Sets a click listener that ignores repeated clicks within 800 ms and vibrates on each accepted click.
     */
    private inline fun <T : View> T.singleClick(crossinline block: (T) -> Unit) {
        // The qualified reference takes the layout's context, because a bare context inside this
        // extension would be the clicked view's.
        val layoutContext = this@MapTitleFuncLayout.context
        // When isTouchView returns true, no click listener is attached at all.
        if (!isTouchView) {
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // For example, if the last accepted click was at 1000 ms, a click at 1500 ms is
                // dropped (a 500 ms gap) and one at 1900 ms is accepted. Checkable views skip the
                // gap check.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    layoutContext?.vibrate()
                    lastClickTime = currentTimeMillis
                    block(this)
                }
            }
        }
    }

    private fun initListener() {
        binding.mapUser.singleClick {
            onUserClick.value = it
        }

        binding.mapShare.singleClick {
            onMapShareClick.value = it
        }

        binding.imgTreasureSwitch.singleClick {
            // The new state is derived from the switch's current selection, so tapping the switch
            // flips whatever is showing now.
            val newSelectStatus = !binding.imgTreasureSwitch.isSelected
            //save the show status
            MapMainAnalyzeEvent.coinStatusSwitch(ConfigUtil.isOpenTreasure() && newSelectStatus)
            ConfigUtil.setShowTreasure(newSelectStatus)
            // The argument is isFriendsMap, not force. The saved state now differs from
            // isSelected, so the update branch below runs anyway.
            checkAndShowTreasure(true)
        }

        binding.imgTreasureIcon.singleClick {
            onTreasureIconClick.value = it
        }

        binding.imgTreasureRank.singleClick {
            onTreasureRankClick.value = it
        }

        binding.imgLocationSetting.singleClick {
            onLocationSettingClick.value = it
        }

        binding.imgLocationFence.singleClick {
            onFenceClick.value = it
        }

        binding.imgMapSetting.singleClick {
            MapMainAnalyzeEvent.clickMapSetting()
            // Unlike the other buttons, this one opens map settings directly and posts nothing to
            // a LiveData.
            NavService.mapNav.openMapSetting()
        }

        binding.imgNaviUser.singleClick {
            onNaviUserClick.value = it
        }

        binding.imgPhoneUser.singleClick {
            onPhoneUserClick.value = it
        }
    }

    /**
     *  @param force is change the switch animation
     *  @param isFriendsMap called outside, means we are in friendsMap and can have coin to show
     */
    fun checkAndShowTreasure(isFriendsMap: Boolean, force: Boolean = false) {
        //if not in friends map return directly
        if (!isFriendsMap) {
            // Leaving the friends map only hides the three views. It keeps isSelected and the
            // Lottie state, so a later call can restore them.
            hideTreasureSwitch()
            return
        }

        //if is not open the treasure function, never change the lottie.play status
        val isOpenTreasure = ConfigUtil.isOpenTreasure()

        binding.imgTreasureSwitch.apply {
            if (isOpenTreasure != (visibility == View.VISIBLE)) {
                // Visibility is written only when it differs from the wanted state.
                visibility = if (isOpenTreasure) View.VISIBLE else View.GONE
            }
        }

        //if open the treasure, get is change the view state
        //if not open the treasure, change the view to a imageView directly
        val isShowTreasure = if (!isOpenTreasure) false else ConfigUtil.isShowTreasure()
        // For example, with the feature on, isShowTreasure false and isSelected true, the branch
        // runs: the looping Lottie plays and isSelected becomes false. With the feature off,
        // isShowTreasure is false, so the static image is set instead.
        if (force || isShowTreasure != binding.imgTreasureSwitch.isSelected) {
            binding.imgTreasureSwitch.cancelAnimation()
            // The looping animation marks the unselected state only. The selected state and the
            // disabled feature both use the static drawable.
            if (!isShowTreasure && isOpenTreasure) {
                binding.imgTreasureSwitch.apply {
                    setAnimation("lottie/anim_map_treasure.json")
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = LottieDrawable.RESTART
                    playAnimation()
                }
            } else {
                binding.imgTreasureSwitch.setImageResource(R.drawable.map_img_treasure)
            }

            binding.imgTreasureSwitch.isSelected = isShowTreasure
            onTreasureSwitchClick.value = isShowTreasure
        }

        // Runs even when nothing changed, so the icon and rank always match the switch.
        showOrHideTreasureIcon()
    }

    private fun hideTreasureSwitch() {
        //if not in friends map, never change the lottie.play status
        binding.imgTreasureSwitch.apply {
            //show treasure just in friends map. so hide it
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }

        binding.imgTreasureIcon.apply {
            //show treasure just in friends map. so hide it
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }

        binding.imgTreasureRank.apply {
            //show treasure just in friends map. so hide it
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    private fun showOrHideTreasureIcon() {
        // The icon follows the switch's selected state, not ConfigUtil directly.
        val isShowTreasureIcon = binding.imgTreasureSwitch.isSelected
        if (isShowTreasureIcon != (binding.imgTreasureIcon.visibility == View.VISIBLE)) {
            binding.imgTreasureIcon.apply {
                visibility = if (isShowTreasureIcon) View.VISIBLE else View.GONE
            }
        }

        // Must run after the icon's visibility is set, because the rank reads that visibility.
        checkAndShowRank()

        if (isShowTreasureIcon) {
            Glide.with(this@MapTitleFuncLayout)
                .asGif()
                .load(R.drawable.img_treasure_icon)
                .into(binding.imgTreasureIcon)
        } else {
            // Setting resource 0 clears the drawable, which stops and releases the GIF.
            binding.imgTreasureIcon.setImageResource(0)
        }
    }

    fun checkAndShowRank() {
        // A null competition info, a null title or an empty title all keep the rank hidden.
        val isShowRank = binding.imgTreasureIcon.visibility == View.VISIBLE
                && !ConfigUtil.getThCompetitionInfo()?.title.isNullOrEmpty()
        binding.imgTreasureRank.apply {
            if (isShowRank != (visibility == View.VISIBLE)) {
                visibility = if (isShowRank) View.VISIBLE else View.GONE
            }
        }
    }

    fun onResume() {
        binding.bannerView.onResume()

        // Only the unselected, visible switch carries the looping animation, so only that state is
        // resumed.
        if (binding.imgTreasureSwitch.visibility == View.VISIBLE
            && !binding.imgTreasureSwitch.isSelected
        ) {
            binding.imgTreasureSwitch.playAnimation()
        }

        if (binding.imgTreasureIcon.visibility == View.VISIBLE) {
            // The GIF is reloaded because onPause cleared the icon's drawable.
            Glide.with(this@MapTitleFuncLayout)
                .asGif()
                .load(R.drawable.img_treasure_icon)
                .into(binding.imgTreasureIcon)
        }
    }

    fun onPause() {
        binding.bannerView.onPause()

        if (binding.imgTreasureSwitch.visibility == View.VISIBLE
            && !binding.imgTreasureSwitch.isSelected
        ) {
            // This mirrors onResume, pausing the animation under the same condition.
            binding.imgTreasureSwitch.pauseAnimation()
        }

        if (binding.imgTreasureIcon.visibility == View.VISIBLE) {
            binding.imgTreasureIcon.setImageResource(0)
        }
    }

    fun changeMode(mode: Int) {
        // Mode 2 selects the alternate menu style, and every other value selects the default.
        binding.layoutInfoAndMenu.setMenuStyle(mode == 2)
    }
}
