/*
 * Renders each `LikeKey.ContentBean` as a card showing its text, with the card background and text
 * colors parsed from the bean's color strings. A tap on the text passes that bean to the
 * registered `OnClickListener`. The owner replaces `data` and must notify the adapter itself.
 */
package io.cybezo.ui.now

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.ColorUtils
import io.cybezo.data.LikeKey

/**
 * Replacing `data` does not refresh the view; the caller has to call a notify method.
 */
class LikeKeyAdapter(var data: List<LikeKey.ContentBean>) : RecyclerView.Adapter<LikeKeyAdapter.ViewHolder>() {

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val tvLike : TextView = itemView.findViewById(R.id.text_view)
        val cardView:CardView=itemView.findViewById(R.id.card_view)

    }

    /**
     * Must be set before any item is tapped, otherwise the click throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var listener: OnClickListener
    fun setOnItemClickListener (listener: OnClickListener){
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_now_like,parent,false)
        return  ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // This local `data` shadows the list field and holds only the bean at `position`.
        val data=this.data[position]
        holder.tvLike.text=data.text

        holder.cardView.setCardBackgroundColor(ColorUtils.parseColor(data.backgroundColor))
        holder.tvLike.setTextColor(ColorUtils.parseColor(data.fontColor))

        // Only the text view reacts to taps, so a tap on the card's padding outside the text does
        // nothing.
        holder.tvLike.setOnClickListener {
           listener.onClick(data)
        }


    }

    /**
     * 定义OnClickListener点击事件接口，外部可以实现该接口
     */
    interface OnClickListener{
        fun onClick(content: LikeKey.ContentBean)
    }
}
