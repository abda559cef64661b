/*
 * Inflates a fixed user-center layout into itself and clips to 16dp rounded corners; it holds no
 * data and handles no clicks.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setRoundRect

class SuperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_user_center_super, this)
        setRoundRect(16f.dp)
    }
}
