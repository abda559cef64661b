package io.cybezo.ui.now.v110

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.ui.now.EmoteData
import io.telnonor.lite.data.emoji.EmojiMgr
import io.cybezo.core.utils.ext.load

/**
 * The column of emoji replies beside a previewed video: one image per [EmoteData], showing its emoji.
 */
class VideoMonologueBinder : RecyclerView.Adapter<VideoMonologueBinder.Holder>() {

    private val items = ArrayList<EmoteData>()

    fun setData(list: List<EmoteData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (parent.resources.displayMetrics.density * 36).toInt()
        val image = AppCompatImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(size, size)
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.load(EmojiMgr.createByEmojiId(items[position].emojiId).imgUri)
    }

    override fun getItemCount(): Int = items.size

    class Holder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)
}
