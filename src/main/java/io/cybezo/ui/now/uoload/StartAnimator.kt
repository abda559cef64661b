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

/**
 * Starts the progress animation for a video upload; the returned holder is handed to
 * finishVideoRef once the upload returns.
 */
internal fun prepareVideoRef(task: NowUploadTask): Ref.ObjectRef<ObjectAnimator?> {
    val animator = Ref.ObjectRef<ObjectAnimator?>()
    startAnimator(animator, task)
    return animator
}
