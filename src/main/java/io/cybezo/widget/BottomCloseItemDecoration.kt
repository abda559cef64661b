package io.cybezo.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Leaves [bottomDp] dp below the last item, so the end of a list in a bottom sheet can be
 * scrolled clear of the sheet's bottom close button.
 */
class BottomCloseItemDecoration(private val bottomDp: Int = 80) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = SizeUtils.dp2px(bottomDp.toFloat())
        }
    }
}
