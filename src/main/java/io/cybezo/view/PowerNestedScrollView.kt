/*
 * Nested scroll container for a sticky header above a ViewPager2 whose pages contain
 * RecyclerViews. Drags that scroll toward the bottom are consumed by this view until it reaches
 * its own maximum scroll. Positive-velocity flings are passed on to the RecyclerView of the
 * current page. init sizes the sticky layout to this view's height. The pager is either set
 * through changeViewPager or found lazily by searching the child tree, and it is dropped on
 * detach.
 */
package io.cybezo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class PowerNestedScrollView : NestedScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var viewPager: ViewPager2? = null
    fun init(stickyLayout: ViewGroup) {
        isNestedScrollingEnabled = true
        changeHeight(stickyLayout)
    }

    /**
     * 将顶部HeadView的高度设置为NestedScrollView的高度
     * @param stickyLayout 顶部HeadView的布局
     */
    fun changeHeight(stickyLayout: ViewGroup) {
        stickyLayout.post {
            // Posted so this view's height is already measured when it is copied to the header.
            stickyLayout.layoutParams.height = this.height
            stickyLayout.requestLayout()
        }
    }

    /**
     * 当有ViewPager时，需使用该方法来切换ViewPager
     * @param viewPager2 当前的ViewPager
     */
    fun changeViewPager(viewPager2: ViewPager2) {
        viewPager = viewPager2
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts every nested scroll from any child on any axis, so onNestedPreScroll sees all of
        // them.
        return true
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        // This view's own scroll range is content height minus viewport height, for example 1800 −
        // 1000 = 800.
        val scrollYMax = getChildAt(0).measuredHeight - measuredHeight
        val dyRemain = dy - consumed[1]
        // Only leftover movement toward the bottom is taken, and only while scrollY is below the
        // maximum. All of dy is then reported as consumed, so the child does not scroll it.
        if (dyRemain > 0 && scrollY < scrollYMax) {
            scrollBy(0, dyRemain)
            consumed[1] = dy
        }
    }

    override fun fling(velocityY: Int) {
        super.fling(velocityY)
        // 向下滑动
        if (velocityY > 0) {
            if (viewPager == null) {
                // When changeViewPager was not called, the first ViewPager2 found depth-first
                // under this view is used.
                viewPager = getChildView(this, ViewPager2::class.java)
            }
            findCurrentPageRecyclerView()?.fling(0, velocityY)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the pager reference; the next fling or scrollToTop searches for it again.
        viewPager = null
    }

    /**
     * 将当前页中的RecyclerView滚动到顶部
     */
    fun scrollToTop() {
        if (viewPager == null) {
            viewPager = getChildView(this, ViewPager2::class.java)
        }
        findCurrentPageRecyclerView()?.smoothScrollToPosition(0)
    }

    /**
     * 寻找当前页中的RecyclerView
     * @return 当前页中的RecyclerView
     */

    private fun findCurrentPageRecyclerView(): RecyclerView? {
        viewPager?.let { viewp ->
            viewp.adapter ?: return null
            var index = viewp.currentItem
            // ViewPager2's first child is its internal RecyclerView, and the page views are that
            // RecyclerView's children. The index is clamped to offscreenPageLimit, so currentItem
            // 5 with a limit of 2 reads child 2.
            val mRecyclerView = viewp.getChildAt(0) as RecyclerView
            val limit = viewp.offscreenPageLimit
            // offscreenPageLimit为-1时取第0项，否则下标不超过offscreenPageLimit
            if(limit == -1) {
                index = 0
            } else {
                if(index >= limit) index = limit
            }
            // Returns null when no page view exists at that index; otherwise returns the first
            // RecyclerView inside that page, which may be the page itself.
            return getChildView(mRecyclerView.getChildAt(index) ?: return null, RecyclerView::class.java)
        } ?: return null
    }

    /**
     * 递归查找类型为classZ的子View
     * @param view    开始查找的view
     * @param classZ  被寻找的节点的class
     * @return        找到的view，找不到时为null
     */
    private fun <T> getChildView(view: View, classZ: Class<T>): T? {
        // Only an exact class match counts, so subclasses of classZ are skipped. The search checks
        // the view itself first, then its children depth-first in child order.
        if (view.javaClass == classZ) {
            return classZ.cast(view)
        } else if (view !is ViewGroup) {
            return null
        } else {
            val childCount = view.getChildCount()
            for (i in 0 until childCount) {
                val childView: View = view.getChildAt(i)
                val childResView: T? = this.getChildView(childView, classZ)
                if (childResView != null) {
                    return childResView
                }
            }
        }
        return null
    }
}
