package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The list the comment and friend-select screens scroll and tap through; callers steer it through
 * the plain RecyclerView members.
 */
class SteerableRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
