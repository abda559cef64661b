/*
 * Runs the success sequence of the footstep sign screen: fading out the sign controls, moving the
 * place info panel, playing a frame animation and popping and then fading a result text.
 * playSuccessAnim is the entry point. playHideAnim starts the button fades and a 200 ms alpha set,
 * and only a normal end of that set starts the move and the frame animation. The text timings are
 * counted in frames derived from the frame view's fps. Each animator is kept in a field so
 * onCleared can cancel it.
 */
package io.telnonor.lite.map.footstep.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import io.telnonor.lite.map.footstep.fragment.FootStepSignFragment
import io.telnonor.lite.modules.map.databinding.FragmentFootstepSignBinding
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.SizeUtils
import io.cybezo.view.StrokeTextView
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignAnimUtils {

    /**
     * Each field holds only the most recent animator of its kind, and is replaced on every run.
     */
    private var alphaHideAnim: AnimatorSet? = null
    private var transAnim: AnimatorSet? = null
    private var signSuccessTextAnim: AnimatorSet? = null
    private var textAlphaAnim: ObjectAnimator? = null

    /**
     * These two stay null until their button was visible at the start of a run, so onCleared skips
     * them then.
     */
    private var tagFriendAlphaAnim: ObjectAnimator? = null
    private var btnMarkPlaceAlphaAnim: ObjectAnimator? = null

    fun playSuccessAnim(
        fragment: FootStepSignFragment,
        binding: FragmentFootstepSignBinding,
        isNewPlace: Boolean,
        onFinish: () -> Unit
    ) {
        // The translation and the frame animation start only after the 200 ms fade ends. onFinish
        // is tied to the frame animation alone, not to the text animations. onAnimationEnd also
        // runs when the set is cancelled, but a cancel in onCleared skips this callback.
        playHideAnim(binding) {
            // The move and the frame animation start together, so the panel slides while the frame
            // animation begins.
            playTransAnim(binding)
            playSignSuccessAnim(
                fragment,
                binding.tvSignSuccess,
                binding.animSignSuccess,
                isNewPlace,
                onFinish
            )
        }
    }

    /**
     * Sign participant view hide animation.
     */
    private fun playHideAnim(binding: FragmentFootstepSignBinding, onFinish: () -> Unit) {
        val signIcon = binding.btnSign
        val staySign = binding.tvStayTime
        val placeInfo = binding.layoutTimeLocationInfo
        // Each fade runs from 1 to 0 whatever the current alpha is, so a view that is already
        // partly faded jumps back to full opacity first.
        val signIconAnim = ObjectAnimator.ofFloat(signIcon, "alpha", 1f, 0f)
        val staySignAnim = ObjectAnimator.ofFloat(staySign, "alpha", 1f, 0f)
        val placeInfoAnim = ObjectAnimator.ofFloat(placeInfo, "alpha", 1f, 0f)

        // The button fades use the same 200 ms and linear timing as the set but are not part of
        // it, so their end does not gate onFinish.
        playHideTagAnim(binding)
        playHideEditAnim(binding)

        alphaHideAnim = AnimatorSet().apply { duration = animationDuration }
        alphaHideAnim?.interpolator = LinearInterpolator()
        alphaHideAnim?.playTogether(signIconAnim, staySignAnim, placeInfoAnim)
        alphaHideAnim?.addListener(object : AnimatorListenerAdapter() {
            // AnimatorSet calls onAnimationEnd after onAnimationCancel, so this flag is what tells
            // a cancel from a normal finish.
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!cancelled) {
                    onFinish()
                }
                // These two steps run on a normal end and on a cancel alike: the edit image is
                // cleared with resource 0 and imgSignSuccess is shown.
                binding.imgPlaceEdit.setImageResource(0)
                binding.imgSignSuccess.visibility = android.view.View.VISIBLE
            }
        })
        alphaHideAnim?.start()
    }

    private fun playTransAnim(binding: FragmentFootstepSignBinding) {
        val placeInfo = binding.layoutPlaceInfo
        val placeInfoContent = binding.layoutPlaceInfoContent
        // Example: with a screen width of 1080 px, a content width of 600 px and 24 dp at density
        // 3 giving 72 px, (1080 - 600 - 72) / 2 = 204 px. This needs placeInfoContent to be
        // measured already, or its width counts as 0.
        val targetLeft =
            (ScreenUtils.getScreenWidth() - placeInfoContent.width - SizeUtils.dp2px(24F)) / 2F

        // Used as translationY: 80 dp converted to pixels.
        val cx = SizeUtils.dp2px(80F)

        // With one value, each animator runs from the view's current translation to the target.
        // These are offsets from the laid-out position, not absolute coordinates.
        val translateX = ObjectAnimator.ofFloat(placeInfo, "translationX", targetLeft)
        val translateY = ObjectAnimator.ofFloat(placeInfo, "translationY", cx.toFloat())

        transAnim = AnimatorSet().apply {
            duration = animationDuration
        }
        transAnim?.interpolator = LinearInterpolator()
        transAnim?.playTogether(translateX, translateY)
        transAnim?.start()
    }

    private fun playHideTagAnim(binding: FragmentFootstepSignBinding) {
        val tagFriends = binding.btnTagFriends
        // A hidden button is left untouched and keeps its clickability.
        if (tagFriends.visibility == View.VISIBLE) {
            tagFriends.isClickable = false
            tagFriendAlphaAnim = ObjectAnimator.ofFloat(tagFriends, "alpha", 1f, 0f).apply {
                duration = animationDuration
                interpolator = LinearInterpolator()
                addUpdateListener {
                    // animatedValue is boxed, so this holds only for exactly 0f, which the linear
                    // fade reaches on its last frame. GONE then also frees its layout space.
                    if (it.animatedValue == 0f) {
                        if (tagFriends.visibility == View.VISIBLE) {
                            tagFriends.visibility = View.GONE
                        }
                    }
                }
            }
            tagFriendAlphaAnim?.start()
        }
    }

    private fun playHideEditAnim(binding: FragmentFootstepSignBinding) {
        val btnMarkPlace = binding.btnMarkPlace
        if (btnMarkPlace.visibility == View.VISIBLE) {
            btnMarkPlace.isClickable = false
            btnMarkPlaceAlphaAnim = ObjectAnimator.ofFloat(btnMarkPlace, "alpha", 1f, 0f).apply {
                duration = animationDuration
                interpolator = LinearInterpolator()
                addUpdateListener {
                    if (it.animatedValue == 0f) {
                        if (btnMarkPlace.visibility == View.VISIBLE) {
                            btnMarkPlace.visibility = View.GONE
                        }
                    }
                }
            }
            btnMarkPlaceAlphaAnim?.start()
        }
    }

    /**
     * Sign animation
     */
    fun playSignSuccessAnim(
        fragment: FootStepSignFragment,
        tvSignSuccess: StrokeTextView,
        animSignSuccess: UTFrameAnimView,
        isNewPlace: Boolean,
        onFinish: () -> Unit
    ) {
        animSignSuccess.setAnimName("footstep_sign_success")
        animSignSuccess.fps = 15
        val signFps = animSignSuccess.fps
        // Integer division: 1000 / 15 = 66 ms, so 16 frames below is 1056 ms.
        val singleFrameDuration = 1000L / signFps
        // The callback is registered before play so completion is caught. It hides the view, waits
        // 100 ms and then calls onFinish.
        animSignSuccess.setFinishCallback {
            fragment.launch {
                animSignSuccess.visibility = View.GONE
                delay(100L)
                onFinish()
            }
        }
        // The view is made visible before play(0), so the first frame shows at once.
        animSignSuccess.visibility = View.VISIBLE

        animSignSuccess.play(0)
        fragment.launch {
            // Wait 16 frames before showing the text.
            delay(singleFrameDuration * 16)
            val text = if (isNewPlace) {
                i18n("foot_creat_done")
            } else {
                i18n("foot_creatold_done")
            }
            tvSignSuccess.text = text
            playSuccessTextAnim(fragment, tvSignSuccess, singleFrameDuration)
        }
    }

    /**
     * Sign success text scale animation; the text is hidden 20 frames after it ends.
     */
    private fun playSuccessTextAnim(
        fragment: FootStepSignFragment,
        signTitle: StrokeTextView,
        singleFrameDuration: Long
    ) {
        // Visibility and alpha are reset because a previous run's fade leaves the text at alpha 0.
        signTitle.visibility = View.VISIBLE
        signTitle.alpha = 1f
        // Keyframes 0.6 → 1.2 → 1 over 7 frames (462 ms), so each leg takes about 231 ms under the
        // linear interpolator.
        val scaleX =
            ObjectAnimator.ofFloat(signTitle, "scaleX", 0.6f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(signTitle, "scaleY", 0.6f, 1.2f, 1f)
        signSuccessTextAnim = AnimatorSet().apply {
            duration = 7 * singleFrameDuration
        }
        signSuccessTextAnim?.interpolator = LinearInterpolator()
        signSuccessTextAnim?.playTogether(scaleX, scaleY)
        signSuccessTextAnim?.addListener(object : AnimatorListenerAdapter() {
            // Without a cancel flag, a cancel in onCleared also runs this and schedules the
            // fade-out 20 frames (1320 ms) later.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                fragment.launch {
                    delay(20 * singleFrameDuration)
                    playHideTextAnim(signTitle, singleFrameDuration)
                }
            }
        })
        signSuccessTextAnim?.start()
    }

    /**
     * Sign success hide animation
     */
    private fun playHideTextAnim(
        signTitle: StrokeTextView,
        singleFrameDuration: Long
    ) {
        // A 7-frame (462 ms) fade. The text stays VISIBLE at alpha 0 afterwards.
        textAlphaAnim = ObjectAnimator.ofFloat(signTitle, "alpha", 1f, 0f).apply {
            duration = singleFrameDuration * 7
            interpolator = LinearInterpolator()
        }
        textAlphaAnim?.start()
    }

    /**
     * Cancels each stored animator that is non-null. Called before any run, it does nothing.
     */
    fun onCleared() {
        alphaHideAnim?.cancel()
        transAnim?.cancel()
        signSuccessTextAnim?.cancel()
        textAlphaAnim?.cancel()

        tagFriendAlphaAnim?.cancel()
        btnMarkPlaceAlphaAnim?.cancel()
    }

    companion object {
        /**
         * Shared by the hide set, the move set and both button fades, so all four end at the same
         * time.
         */
        private const val animationDuration = 200L
    }
}
