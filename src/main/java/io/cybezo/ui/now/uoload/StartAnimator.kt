package io.cybezo.ui.now.uoload

import android.animation.ObjectAnimator

import kotlin.jvm.internal.Ref

private fun startAnimator(animator: Ref.ObjectRef<ObjectAnimator?>, task: NowUploadTask) {
    // Drives the task's progress property from 0 to 0.9 over 5000 ms.
    val valueAnimator = ObjectAnimator.ofFloat(
        task,
        "progress",
        0f,
        0.9f
    ).setDuration(5000)
    valueAnimator.start()
    // Stored so cancelAnimator can stop it.
    animator.element = valueAnimator
}
