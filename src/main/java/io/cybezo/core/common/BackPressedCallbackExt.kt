/*
 * Adds back handling to an activity through a callback that runs a lambda, which returns true when
 * it consumed the press. One overload binds the callback to a lifecycle owner and the other
 * registers it unbound; both return the callback.
 */
package io.cybezo.core.common

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner

fun ComponentActivity.addOnBackPressed(owner: LifecycleOwner, onBackPressed: () -> Boolean): OnBackPressedCallback {
    val backPressedCallback = backPressedCallback(this, onBackPressed)
    onBackPressedDispatcher.addCallback(owner, backPressedCallback)
    return backPressedCallback
}

fun ComponentActivity.addOnBackPressed(onBackPressed: () -> Boolean): OnBackPressedCallback {
    val backPressedCallback = backPressedCallback(this, onBackPressed)
    onBackPressedDispatcher.addCallback(backPressedCallback)
    return backPressedCallback
}

private fun backPressedCallback(activity: ComponentActivity, onBackPressed: () -> Boolean): OnBackPressedCallback {
    return object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!onBackPressed()) {
                // Disabling first keeps the re-dispatch from reaching this callback again, so the
                // press goes to the next enabled callback or the default back handling.
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
}
