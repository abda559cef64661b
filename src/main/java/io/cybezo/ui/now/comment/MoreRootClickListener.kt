package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The "more replies" row under a comment: loads the next page of that comment's replies into its
 * child comment group.
 */
class MoreRootClickListener(
    private val target: View,
    private val time: Long,
    private val itemBinding: ItemNowCommentLayoutBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = curClickTime
            itemBinding.childCommentRoot.loadMoreChildComment()
        }
    }
}
