/*
 * Adds Compose helpers: a click modifier that ignores taps within 500 ms of the last accepted one,
 * a pixel-to-blur-radius clamp, and debug logging tagged by class name.
 */
package io.telnonor.lite.component.compose.ktx

import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import io.cybezo.core.log.CTLog

private const val DEBOUNCE_TIME = 500L

fun Modifier.debounceClickable(
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit
) = composed {
    // Starts at 0, so the first tap always passes.
    var lastClickTime by remember { mutableStateOf(0L) }
    clickable(
        interactionSource = null,
        indication = null,
        enabled = enabled,
        role = role,
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= DEBOUNCE_TIME) {
                onClick()
                // Set only on accepted taps: taps every 300 ms fire at 0, 600 and 1200 ms.
                lastClickTime = currentTime
            }
        }
    )
}

/**
 *  Convert pixel to blur radius
 *  @param pixel pixel value
 *  @param sampling scaling factor, default is 1
 *  @return blur radius
 * */
fun pxToBlurRadius(pixel: Float, sampling: Float = 1F): Int {
    // 60 px with sampling 2 gives 30, capped to 25.
    return (pixel / sampling).coerceIn(1F, 25F).toInt()
}

fun Any.logD(msg: String, tag: String = "") {
    // The tag is used only when the class has no simple name, such as an anonymous object.
    CTLog.d(this::class.simpleName ?: tag, msg)
}
