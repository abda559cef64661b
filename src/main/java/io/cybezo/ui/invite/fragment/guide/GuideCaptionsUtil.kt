/*
 * Plays one of two bundled guide videos through GuideVideoFragment and overlays timed captions on
 * the layer the player passes to its progress callback. On the first progress tick, each guide's
 * handler inflates its caption layout into the empty layer. Once playback passes a threshold, it
 * reveals and animates the first child of that layout's ConstraintLayout root a single time. Two
 * flags in this object remember whether each caption has already been animated. They are reset
 * whenever a fresh caption layout is inserted, so a new player with an empty layer shows the
 * caption again. When playback completes, each guide posts an Int on the shared "KEY_APP_GUIDE"
 * channel.
 */
package io.cybezo.ui.invite.fragment.guide

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.sinkmodule.R
import io.cybezo.view.StrokeTextView
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.utils.i18n

object GuideCaptionsUtil {

    // 用来管理两个引导页案例
    // 第一个是 app_text 字幕
    // 第二个是 planet_list_text 字幕

    // app_text 案例
    const val GUIDE_APP = 1
    // planet_list_text 案例
    const val GUIDE_PLANET_LIST = 2

    /**
     * Both flags live in a singleton, so they persist across plays. Each flag becomes true once
     * its caption's animation has started for the current layer.
     */
    private var isAppCaptions = false
    private var isPlanetListCaptions = false

    fun getValue(value: Int): Int {
        return 0
    }

    // app_text 案例的显示
    // 播放1作为引导页面
    fun appGuide(fragment: BaseFragment) {
        GuideVideoFragment.Builder()
            .setVideoPath("file:///android_asset/video/guide_app.mp4")
            .setVideoListener(object : GuideVideoListener{
                override fun onPlayComplete() {
                    // 播放1结束回调
                    // GUIDE_APP
                    LiveEventBus.get<Int>("KEY_APP_GUIDE").post(getValue(GUIDE_APP))
                }

                override fun onPlayCallback(position: Long, layer: FrameLayout) {
                    // 播放1进度回调
                    insertAppCaptions(position, layer)
                }

            }).build(fragment)
    }

    // 特定处理 app_text 案例
    private fun insertAppCaptions(position: Long, layer: FrameLayout) {
        // The layer starts empty, so only the first tick inflates. Inflating without attaching and
        // then calling addView leaves one child, which the reveal step reads at index 0.
        if (layer.childCount == 0) {
            layer.addView(
                LayoutInflater.from(layer.context)
                    .inflate(R.layout.layout_captions_app, layer, false)
            )
            isAppCaptions = false
        }

        // The threshold is 173 * 100 = 17300 in the units the player reports. For example, with
        // ticks at 17200 and 17400, the first does nothing. The second starts the animation and
        // sets the flag, so every later tick skips this block.
        if (position > 173 * 100 && !isAppCaptions) {
            isAppCaptions = true
            // app_text
            val viewCaptions = layer.getChildAt(0)
                .let { it as ConstraintLayout }
                .getChildAt(0)
            // 设置为显示
            if (viewCaptions.visibility != View.VISIBLE)
                // The animators change only translation and alpha, so the view must be made
                // visible here or the animation would run unseen.
                viewCaptions.visibility = View.VISIBLE
            // 区域从下方弹出
            val animatorSet = AnimatorSet()
            // 区域位移 ->
            val translationAnimator = ObjectAnimator.ofFloat(viewCaptions, "translationY", 200f, 0f)
            // 区域透明度变化
            val alphaAnimator = ObjectAnimator.ofFloat(viewCaptions, "alpha", 0f, 1f)
            // 不循环
            translationAnimator.repeatCount = 0
            alphaAnimator.repeatCount = 0
            // 0.3秒
            animatorSet.duration = 300
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.play(translationAnimator).with(alphaAnimator)
            animatorSet.start()
        }
    }


    // planet_list_text 案例的显示
    // 播放2作为引导页面
    fun planetListGuide(fragment: BaseFragment) {
        GuideVideoFragment.Builder()
            .setVideoPath("file:///android_asset/video/planet_list_guide.mp4")
            .setVideoListener(object : GuideVideoListener{
                override fun onPlayComplete() {
                    // 播放2结束回调
                    // GUIDE_PLANET_LIST
                    LiveEventBus.get<Int>("KEY_APP_GUIDE").post(getValue(GUIDE_PLANET_LIST))
                }

                override fun onPlayCallback(position: Long, layer: FrameLayout) {
                    // 播放2进度回调
                    insertPlanetListCaptions(position, layer)
                }

            }).build(fragment)
    }

    // 特定处理 planet_list_text 案例
    private fun insertPlanetListCaptions(position: Long, layer: FrameLayout) {
        // Builds the caption view once per layer. It pads the localized text with a space on each
        // side, applies the poppins_bold font to the stroke text view and fixes the size at 28 sp
        // before attaching it.
        if (layer.childCount == 0) {
            // 插入特殊文字
            val viewCaptions = LayoutInflater.from(layer.context)
                .inflate(R.layout.layout_captions_planet_list, layer, false)
            val tvCaptions39 = viewCaptions
                .findViewById<StrokeTextView>(R.id.tv_captions_3_9)
            tvCaptions39.text = " ${i18n("common_video2_text1")} "
            tvCaptions39.setStrokeTypeface(layer.context.resources
                .getFont(io.cybezo.widget.lib.R.font.poppins_bold), null)
            tvCaptions39.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)

            layer.addView(viewCaptions)
            isPlanetListCaptions = false
        }

        // The threshold is 39 * 100 = 3900 position units. As with the app caption, the reveal
        // fires once per inserted layout.
        if (position > 39 * 100 && !isPlanetListCaptions) {
            isPlanetListCaptions = true
            // planet_list_text
            val viewCaptions = layer.getChildAt(0)
                .let { it as ConstraintLayout }
                .getChildAt(0)
            // 设置为显示
            if (viewCaptions.visibility != View.VISIBLE)
                viewCaptions.visibility = View.VISIBLE
            // 区域进场
            val animatorSet = AnimatorSet()
            // 区域从下方进场
            val translationAnimator = ObjectAnimator.ofFloat(
                viewCaptions, "translationY",
                // 下部进场
                200f, 0f,
                // 等待
                0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                // 向下移除
                0f, 200f,
            )
            // 区域透明度变化
            val alphaAnimator = ObjectAnimator.ofFloat(
                viewCaptions, "alpha",
                // 透明 - 不透明，保持，透明
                0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f
            )
            // 不循环
            translationAnimator.repeatCount = 0
            alphaAnimator.repeatCount = 0
            // 3.6秒
            animatorSet.duration = 36 * 100
            // A linear interpolator keeps the keyframes at their even 300 ms spacing. A
            // decelerating curve would crowd the later steps together.
            animatorSet.interpolator = LinearInterpolator()
            animatorSet.play(translationAnimator).with(alphaAnimator)
            animatorSet.start()
        }
    }
}
