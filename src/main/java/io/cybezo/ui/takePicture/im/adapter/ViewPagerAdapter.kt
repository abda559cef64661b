/*
 * Adapter with a single view type that feeds media items to preview pages. It inflates the preview
 * layout and binds each item through RecyclerItemNormalHolder, which also gets a reference back to
 * this adapter. Every mutator refreshes the whole list with notifyDataSetChanged.
 */
package io.cybezo.ui.takePicture.im.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.modules.common.R

class ViewPagerAdapter(
    private var context: Context?,
    itemDataList: MutableList<LocalMedia>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: MutableList<LocalMedia> = ArrayList()
        private set

    init {
        // The caller's list is kept by reference, so the caller's later changes to it show up
        // here.
        data = itemDataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.im_preview_media_layout, parent, false)
        // Throws if the adapter was built with a null context.
        return RecyclerItemNormalHolder(context!!, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        val recycleHolder = holder as RecyclerItemNormalHolder
        recycleHolder.recyclerBaseAdapter = this
        recycleHolder.onBind(position, data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    fun setListData(data: MutableList<LocalMedia>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Clears and refills the current list in place, which also changes a list the caller passed in
     * earlier. A null argument throws.
     */
    fun setList(selectedMedia: ArrayList<LocalMedia>?) {
        this.data.clear()
        data.addAll(selectedMedia!!)
        notifyDataSetChanged()
    }

    fun addData(data: LocalMedia) {
        this.data.add(data)
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException when the index is outside the list.
     */
    fun removeAt(indexOf: Int) {
        this.data.removeAt(indexOf)
        notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "RecyclerBaseAdapter"
    }
}
