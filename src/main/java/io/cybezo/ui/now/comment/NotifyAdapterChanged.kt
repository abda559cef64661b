/*
 * Redraws the whole comment adapter with a full data-set change, and the suppressed lint warning
 * covers this deliberate choice.
 */
package io.cybezo.ui.now.comment

import android.annotation.SuppressLint
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.cybezo.data.CommentInfoList
import io.cybezo.ui.im.adapter.BaseBindAdapter

@SuppressLint("NotifyDataSetChanged")
internal suspend fun notifyAdapterChanged(
    adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>
){
    adapter.notifyDataSetChanged()

}
