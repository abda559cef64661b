/*
 * Provides a generic list popup for chat actions. Subclasses supply the row layout, the row data
 * and per-row bind and click handling. In init, these feed a BaseBindAdapter inside a
 * RecyclerView. Each bound row gets a tap listener that filters out repeated taps before calling
 * onItemClick.
 */
package io.cybezo.ui.im.pop

import android.content.Context
import android.view.WindowManager
import android.widget.Checkable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.PopupImLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.im.adapter.BaseBindAdapter

abstract class ImPopup<T, DB : ViewDataBinding>(context: Context) :
    BaseImPopWin<PopupImLayoutBinding>(context) {

    abstract fun getItemLayout(): Int

    /**
     * Called once per init, so the list is fixed for the popup's lifetime.
     */
    abstract fun getItemData(): ArrayList<T>

    abstract fun onItemBind(viewDataBinding: DB, data: T)

    /**
     * Default does nothing, so subclasses that need no tap handling can skip it.
     */
    open fun onItemClick(viewDataBinding: DB, data: T) {

    }

    override fun getViewLayout(): Int = R.layout.popup_im_layout

    override fun init() {
        // Row data is read once here, and the adapter keeps that list.
        val baseBindAdapter = BaseBindAdapter<T, DB>(getItemLayout(), getItemData())
        binding.mRecycleView.adapter = baseBindAdapter
        binding.mRecycleView.layoutManager = LinearLayoutManager(binding.root.context)
        baseBindAdapter.onBind { vdb, data ->
            onItemBind(vdb as DB, data as T)
            val root = vdb.root
            root.forbidSimulateClick()
            // Ignore repeated clicks within 800 ms
            root.setOnClickListener {
                val now = System.currentTimeMillis()
                // Example: taps at 1000 ms and 1500 ms are 500 ms apart, so the second is ignored;
                // a third tap at 1900 ms is 900 ms after the last accepted tap and goes through.
                // Checkable roots skip this filter.
                if (now - root.lastClickTime > 800L || root is Checkable) {
                    root.lastClickTime = now
                    onItemClick(vdb, data)
                }
            }
        }
        // Both dimensions wrap the content, so the popup size follows the row count and row width.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
