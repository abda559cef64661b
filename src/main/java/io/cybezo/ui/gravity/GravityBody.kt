package io.cybezo.ui.gravity

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A body that a gravity layout lets fall and collide: a frame that holds the body's own content
 * (an image, an avatar, a label), which subclasses add as children.
 */
open class GravityBody @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
