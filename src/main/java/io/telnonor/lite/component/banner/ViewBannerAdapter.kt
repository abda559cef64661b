/*
 * Base RecyclerView adapter for view-based banners, where subclasses supply a layout and a convert
 * step that fills each holder with its item. With looping on and data present, it reports
 * Integer.MAX_VALUE pages and maps every adapter position back into the list by modulo. BannerView
 * reads items through getItem the same way.
 */
package io.telnonor.lite.component.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.component.holder.BaseViewHolder

abstract class ViewBannerAdapter<T> constructor(@LayoutRes val layoutId: Int) : RecyclerView.Adapter<BaseViewHolder>() {

    private var isLoop = false
    private val dataList = ArrayList<T>()
    private var listener: OnItemClickListener? = null

    /**
     * The click listener is captured when a holder is created, so holders made before
     * setOnItemClickListener get no click handling. The position passed on is the adapter
     * position, not the list index.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val holder = BaseViewHolder(view)
        val listener = this.listener
        if (listener != null) {
            view.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onItemClick(it, pos)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, dataList[getRealPos(position)])
    }

    abstract fun convert(holder: BaseViewHolder, item: T)

    /**
     * Maps an adapter position to a list index, e.g. position 1073741822 with 5 items gives 2. An
     * empty list returns 0 instead of dividing by zero.
     */
    private fun getRealPos(pos: Int): Int {
        if (dataList.size == 0) {
            return 0
        }
        return pos % dataList.size
    }

    /**
     * Copies the given elements into the adapter's own list and redraws everything; the loop flag
     * takes effect through getItemCount.
     */
    fun setNewData(list: ArrayList<T>, isLoop: Boolean = false) {
        this.isLoop = isLoop
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (isLoop && dataList.isNotEmpty()) {
        Integer.MAX_VALUE
    } else dataList.size

    fun getData() = dataList

    fun getItem(position: Int) = dataList[getRealPos(position)]

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
