/*
 * Cancels whatever animator the shared reference holds; if nothing was stored, the element is null
 * and nothing happens.
 */
package io.cybezo.ui.now.uoload

import android.animation.ObjectAnimator

import kotlin.jvm.internal.Ref

private fun cancelAnimator(animator: Ref.ObjectRef<ObjectAnimator?>) {
    animator.element?.cancel()
}

/**
 * Stops the progress animation prepareVideoRef started.
 */
internal fun finishVideoRef(animator: Ref.ObjectRef<ObjectAnimator?>) {
    cancelAnimator(animator)
}
