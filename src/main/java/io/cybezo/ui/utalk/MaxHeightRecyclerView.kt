/*
 * A RecyclerView that caps its own height and lets a layout attribute pick which fading edge is
 * drawn. Both settings are read once from the styled attributes during construction. onMeasure
 * then replaces the parent's height spec with an AT_MOST spec whenever a positive cap is set. The
 * two fading-edge overrides suppress whichever edge the attribute does not select.
 */
package io.cybezo.ui.utalk

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.sinkmodule.R

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var mHeightMax: Int? = 0
    private var mFadingEdgeType = 0

    init {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // getLayoutDimension also accepts match_parent or wrap_content, which yield negative
        // values and so leave the cap off.
        mHeightMax = array.getLayoutDimension(R.styleable.MaxHeightRecyclerView_rvMaxHeight, mHeightMax ?: 0)
        mFadingEdgeType = array.getInt(R.styleable.MaxHeightRecyclerView_fadingEdgeType, 0)
        array.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        // With the default of 0 the parent's spec is used unchanged. A cap of 300px gives AT_MOST
        // 300, so the list wraps its items but never grows past 300.
        if (mHeightMax ?: 0 > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(mHeightMax?:0, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightSpec)
    }

    override fun getTopFadingEdgeStrength(): Float {
        // Type 0 keeps only the top edge and type 1 keeps only the bottom edge; any other value
        // draws neither.
        return if (mFadingEdgeType == 0) super.getTopFadingEdgeStrength() else 0f
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return if (mFadingEdgeType == 1) super.getBottomFadingEdgeStrength() else 0f
    }
}
