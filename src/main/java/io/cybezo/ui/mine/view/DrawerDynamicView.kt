package io.cybezo.ui.mine.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import io.telnonor.lite.sinkmodule.R

/**
 * Two-column staggered layout. Half-span children go into the shorter column, and full-span
 * children cover the whole width below both columns.
 */
class DrawerDynamicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {
    /** Horizontal spacing in pixels */
    private var horizontalSpacing: Int = 0
    /** Vertical spacing in pixels */
    private var verticalSpacing: Int = 0

    init {
        // Styleable attributes
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.DrawerDynamic, 0, 0)
        // The TypedArray is recycled in finally, so it is returned even if a read throws.
        try {
            horizontalSpacing = attributes.getDimensionPixelSize(R.styleable.DrawerDynamic_horizontalSpacing, 0)
            verticalSpacing = attributes.getDimensionPixelSize(R.styleable.DrawerDynamic_verticalSpacing, 0)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Gives inflated children this class's LayoutParams, so spanType is read from their XML
     * attributes.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each column is (width - horizontalSpacing) / 2 wide. For example, 1000px with 20px
        // spacing gives 490px columns, and integer division drops any odd pixel.
        val requestedWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The max size of the lower/higher side columns might need to be reduced
        // to accomodate for the spacing
        val childWidth = (requestedWidth - horizontalSpacing) / 2

        // Keep track of the height of each column (the sums of all children)
        val columnHeights = IntArray(2)

        // Measure all the children with respect to the spacing and layout specifications
        for (i in 0..1) {
            columnHeights[i] = 0
        }

        val count = childCount
        for (i in 0..count - 1) {
            val child = getChildAt(i)

            // Don't include the visibility GONE children in layout calculations
            if (child.visibility != GONE) {
                // Children must carry this class's LayoutParams, otherwise the cast throws.
                val lp = child.layoutParams as LayoutParams

                if (lp.spanType == LayoutParams.SPAN_FULL) {
                    val specWidth = MeasureSpec.makeMeasureSpec(requestedWidth, MeasureSpec.EXACTLY)
                    measureChild(child, specWidth, heightMeasureSpec)
                    // A full-span child starts below the taller column. Both columns then continue
                    // from its bottom plus spacing.
                    columnHeights[0] = Math.max(columnHeights[0], columnHeights[1]) + child.measuredHeight + verticalSpacing
                    columnHeights[1] = columnHeights[0]
                } else {
                    val specWidth = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
                    measureChild(child, specWidth, heightMeasureSpec)

                    // On a tie, indexOf returns the first match, so column 0 wins and the first
                    // half child goes left.
                    val minHeight = columnHeights.minOrNull()!!
                    val columnIndex = columnHeights.indexOf(minHeight)

                    columnHeights[columnIndex] = columnHeights[columnIndex] + child.measuredHeight + verticalSpacing
                }
            }
        }

        val longestColumn = Math.max(columnHeights.maxOrNull() ?: 0, columnHeights.get(0) ?: 0)

        // Every placed child adds verticalSpacing after itself, so the trailing one is taken off
        // the total.
        setMeasuredDimension(requestedWidth, Math.max(0, longestColumn - verticalSpacing))
    }

    /**
     * This must repeat the column choice made in onMeasure, so children land where the measured
     * height expects. Change both loops together.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val measuredWidth = r - l
        // The max size of the lower/higher side columns might need to be reduced
        // to accomodate for the spacing
        val childWidth = (measuredWidth - horizontalSpacing) / 2

        // Keep track of the height of each column (the sums of all children)
        val columnHeights = IntArray(2)
        for (i in 0..1) {
            columnHeights[i] = 0
        }

        // Lay out all the children with respect to the spacing and layout specifications
        val count = childCount
        for (i in 0..count - 1) {
            val child = getChildAt(i)

            // Don't include the visibility GONE children in layout calculations
            if (child.visibility != GONE) {
                val lp = child.layoutParams as LayoutParams

                if (lp.spanType == LayoutParams.SPAN_FULL) {
                    val top = Math.max(columnHeights[0] ?: 0, columnHeights[1] ?: 0)
                    val left = 0
                    val bottom = top + child.measuredHeight
                    val right = measuredWidth
                    child.layout(left, top, right, bottom)
                    columnHeights[0] = bottom + verticalSpacing
                    columnHeights[1] = bottom + verticalSpacing
                } else {
                    val minHeight = columnHeights.minOrNull()!!
                    val columnIndex = columnHeights.indexOf(minHeight)

                    // Column 1 starts after column 0 plus the gap. With 490px columns and 20px
                    // spacing it starts at 510.
                    val left = columnIndex * (childWidth + horizontalSpacing)
                    val top = columnHeights[columnIndex]
                    val right = left + childWidth
                    val bottom = top + child.measuredHeight
                    child.layout(left, top, right, bottom)
                    columnHeights[columnIndex] =
                        columnHeights[columnIndex] + child.measuredHeight + verticalSpacing
                }
            }
        }
    }

    /**
     * Custom LayoutParams for this layout. Contains the span type information.
     */
    class LayoutParams : MarginLayoutParams {
        /** The span type of the child */
        // TODO: 利用enum class 优化重构
        /**
         * Set the span type of this layout params. The span type defines
         * if the view assigned the the layout params should span across
         * one/both columns of the staggered grid. Layout params default
         * to half span type.
         *
         * @param spanType
         * Either [.SPAN_FULL] or [.SPAN_HALF].
         */
        var spanType = SPAN_HALF

        /**
         * Create a new instance of LayoutParams for this view.
         *
         * @param context
         * The application context.
         * @param attrs
         * An attribute set containing a spanType attribute.
         */
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val values = context.obtainStyledAttributes(attrs, R.styleable.DrawerDynamic_Layout)
            try {
                // A child without layout_spanType defaults to half span.
                spanType = values.getInt(R.styleable.DrawerDynamic_Layout_layout_spanType, SPAN_HALF)
            } finally {
                values.recycle()
            }
        }

        /**
         * layout_spanType values from XML are compared directly against these numbers.
         */
        companion object {
            /** Span types defining the horizontal size of the child. */
            /** @see .setSpanType
             * Constant for span type: Span both staggered columns across
             */
            const val SPAN_FULL: Int = 0
            /** Constant for span type: Only span one column */
            const val SPAN_HALF: Int = 1
        }
    }
}
