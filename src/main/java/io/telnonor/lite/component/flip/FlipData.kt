/*
 * Holds one item for FlipView: the view to show, plus an optional payload, a flag and an int list.
 */
package io.telnonor.lite.component.flip

import android.view.View

data class FlipData(
    val view: View,
    val data: Any? = null,
    val flag: Boolean = false,
    val list: ArrayList<Int>? = null
)
