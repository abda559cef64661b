/*
 * Renders a map marker for a stranger: an avatar or nickname, a sex icon and a ripple image, with
 * ripple and dance animations driven by the base marker's size, zoom and resume state.
 * loadContentView inflates the binding and must run before updateUI, visibleUI or executeAnim,
 * because binding and views are lateinit and reading them earlier throws. updateUI refreshes
 * content from strangerData and re-evaluates the animations, and visibleUI decides which children
 * show. onResumeChanged and onDestroy keep the animation objects in step with the lifecycle.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.marker.anim.DanceAnimNew
import io.telnonor.lite.map.marker.anim.RippleAnim
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MarkerStrangerBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.user.data.UserSex

class StrangerMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMarkerNew(context, attrs, 0) {
    private lateinit var binding: MarkerStrangerBinding
    /**
     * Both animations are built lazily in executeAnim and then reused; onDestroy nulls them, so a
     * later executeAnim builds fresh ones.
     */
    private var rippleAnim : RippleAnim? = null
    private var danceAnim: DanceAnimNew? = null
    private lateinit var views: Array<View>

    override fun loadContentView() {
        binding = MarkerStrangerBinding.inflate(LayoutInflater.from(context), this, true)
        // getVisibleChangeViews returns this array, which is fixed once at inflation.
        views = arrayOf(binding.avatarLayout,binding.rippleIv,binding.imgSex)
        binding.avatarLayout.singleClick {
            onMarkerClick(ViewMarkerClickType.CLICK_TYPE_STRANGER)
        }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        executeAnim()
        markerData.strangerData?.let {
            binding.rippleIv.setImageResource(if(it.isInApp()) R.drawable.ic_in_app_anim else R.drawable.ic_out_app_anim)
            // The literal avatar value "local" selects the bundled placeholder drawable instead of
            // loading a URL; both paths use a 17f corner and center crop.
            if (it.avatar == "local"){
                binding.avatarIv.url(R.drawable.img_stranger_avatar, corner = 17f, centerCrop = true)
            }else{
                binding.avatarIv.url(it.avatar.getSizeUrl(), corner = 17f, centerCrop = true)
            }
            // A null nickname is passed as an empty string and combined with the remark.
            binding.nicknameTv.text = BusinessUtils.getUserName(it.nickname ?: "", it.remark)
            // Any sex code other than the female or male value, including null, falls back to the
            // neutral icon.
            val sex = when{
                it.sex == UserSex.FEMALE.sex -> R.drawable.ic_marker_sex_woman
                it.sex == UserSex.MALE.sex -> R.drawable.ic_marker_sex_man
                else -> R.drawable.ic_marker_sex_none
            }
            binding.imgSex.setImageResource(sex)
        }
    }

    override fun visibleUI() {
        super.visibleUI()
        val it = currData
        // Zoomed in shows the ripple whatever the app state; otherwise it needs both not small and
        // in app, e.g. in app and not small gives visible, out of app and not zoomed gives hidden.
        binding.rippleIv.setVisible((!isSmall() && (it?.strangerData?.isInApp() == true)) || isZoomIn())  // 是否展示
        binding.inAppTv.setVisible((it?.strangerData?.isInApp() == true) && isZoomIn())
        val url = it?.strangerData?.avatar.getSizeUrl() // 没有头像时显示昵称，否则显示头像
        binding.nicknameTv.setVisible(TextUtils.isEmpty(url))
        binding.avatarIv.setVisible(!TextUtils.isEmpty(url))
    }

    // Only touches the visibility when it actually changes
    private fun View.setVisible(visible: Boolean) {
        // Hidden means GONE rather than INVISIBLE, so hidden children take no layout space.
        if (visible != (visibility == View.VISIBLE)) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun executeAnim() {
        if (rippleAnim == null) {
            rippleAnim = RippleAnim(binding.rippleIv)
        }
        // The ripple runs only while the marker is not small and resumed; otherwise it is paused,
        // not stopped.
        if(!isSmall() && isResume){
            rippleAnim?.start(true)
        }else{
            rippleAnim?.pause()
        }
        // 头像播放动画
        if(danceAnim == null) {
            danceAnim = DanceAnimNew(binding.avatarLayout)
        }
        // The dance runs only when zoomed in and resumed, is paused when zoomed in but not
        // resumed, and is stopped outside zoom-in.
        if(isZoomIn()) {
            if(isResume) {
                danceAnim?.start(true)
            }else {
                danceAnim?.pause()
            }
        }else{
            danceAnim?.stop()
        }
    }

    override fun getSmallView(): View {
        return binding.markerSmallIv
    }

    override fun getVisibleChangeViews(): Array<View> {
        return views
    }

    override fun onResumeChanged() {
        super.onResumeChanged()
        // Re-runs the same start/pause rules so the animations follow the new resume state.
        executeAnim()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each animation is stopped before its reference is dropped.
        rippleAnim?.stop()
        rippleAnim = null

        danceAnim?.stop()
        danceAnim = null
    }
}
