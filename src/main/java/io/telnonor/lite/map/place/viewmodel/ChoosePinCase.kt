/*
 * Animates a map pin lifting and then settling with a short bounce by changing the pin's
 * translationY. liftPin must run first: it raises the pin and sets isLift. choosePin waits, then
 * bounces the pin down only if a lift is pending, and runs the callback when the bounce ends. Each
 * choosePin call cancels the previous pending one, so only the last call in a burst acts.
 * onCleared cancels all three pieces.
 */
package io.telnonor.lite.map.place.viewmodel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.interfaces.MapConstVal

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChoosePinCase {
    private var isLift = false

    private var chooseAnimJob: Job? = null
    private var chooseAnim: ObjectAnimator? = null
    private var liftAnim: ObjectAnimator? = null

    fun liftPin(imgPin: AppCompatImageView) {
        chooseAnim?.cancel()
        // A lift already in progress is left to finish, and isLift is already true from it.
        if (liftAnim?.isRunning == true) return
        isLift = true
        // The lift starts from the current translationY, so a lift during a bounce rises from
        // wherever the pin is.
        liftAnim = ObjectAnimator.ofFloat(imgPin, View.TRANSLATION_Y,
            imgPin.translationY, -10f.dp
        ).apply {
            duration = 100
            interpolator = LinearInterpolator()
        }
        liftAnim?.start()
    }

    fun choosePin(viewModel: BaseViewModel, imgPin: AppCompatImageView, callback: () -> Unit) {
        chooseAnimJob?.cancel()
        chooseAnimJob = viewModel.launch {
            delay(if (MapConstVal.useMapbox) 200L else 1000L)
            // If no liftPin has run since the last settle, the pin is already down and nothing
            // runs, including the callback.
            if (!isLift) return@launch
            isLift = false

            liftAnim?.cancel()
            if (chooseAnim?.isRunning == true) return@launch
            // Keyframes: current height, 4dp up, 4dp down, then rest, all within 100 ms.
            val yTranslation = 4f.dp.let { dp ->
                floatArrayOf(imgPin.translationY, -dp, dp, 0f)
            }
            chooseAnim = ObjectAnimator.ofFloat(imgPin, View.TRANSLATION_Y,
                *yTranslation
            ).apply {
                duration = 100
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Android also calls onAnimationEnd after cancel, so a bounce cut short by
                        // liftPin still queues the callback.
                        viewModel.launch { callback() }
                    }
                })
            }
            chooseAnim?.start()
        }
    }

    fun onCleared(){
        liftAnim?.cancel()
        chooseAnimJob?.cancel()
        chooseAnim?.cancel()
    }
}
