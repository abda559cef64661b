/*
 * Generic list adapter that binds each row through data binding instead of manual view lookups.
 * createBaseViewHolder wraps every row in a Holder. onBindViewHolder puts the position into the
 * binding and checks for preload before the library dispatches to convert, which fills in the item
 * and presenter and then runs the onBind hook. The hooks, presenter and preload settings are plain
 * fields the owner sets after construction, and a later call to onBind or onPartialRefresh
 * replaces the earlier one.
 */
package io.cybezo.ui.im.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.base.OnBind
import io.telnonor.lite.base.Presenter
import io.telnonor.lite.sinkmodule.BR
import kotlin.math.max

open class BaseBindAdapter<T, BD : ViewDataBinding>(layoutId: Int, dataList: ArrayList<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutId, dataList), LoadMoreModule {

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        onViewDetachedFromWindow?.invoke(holder)
    }

    private var mPresenter: Presenter? = null
    private var onBind: OnBind<in T, BD>? = null
    private var onPartialRefresh: OnPartialRefresh<T, BD>? = null
    var onPreload: (() -> Unit)? = null
    var onViewDetachedFromWindow: ((viewHolder: BaseViewHolder) -> Unit)? = null
    var preloadItemCount: Int = 0

    override fun convert(holder: BaseViewHolder, item: T) {
        // Rows whose holder is not a Holder, or that have no binding, are skipped before any
        // variable is set.
        val binding = (holder as? Holder)?.dataBinding ?: return
        binding.setVariable(BR.itemData, item)
        binding.setVariable(BR.presenterAdapter, getPresenter())
        // Flushes the bindings now, so onBind sees views that already show the new item rather
        // than a pending update.
        binding.executePendingBindings()
        onBind?.onBind(binding as BD, item)
    }

    override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val binding = (holder as? Holder)?.dataBinding ?: return
        onPartialRefresh?.onPartialRefresh(binding as BD, item, payloads)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binding = (holder as? Holder)?.dataBinding
        // Without a binding, the position variable and the preload check are skipped and only the
        // library binding runs.
        if (binding == null) {
            super.onBindViewHolder(holder, position)
            return
        }
        binding.setVariable(BR.positionAdapter, position)

        checkPreload(position)

        super.onBindViewHolder(holder, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private var scrollState = 0

    /**
     * Example: with 20 items and preloadItemCount 5, loading starts when position 14 binds; with
     * fewer items than that offset, the target clamps to position 0.
     */
    private fun checkPreload(position: Int) {
        // 预加载到预定的item位置，就进行加载。
        if (onPreload != null &&
            position == max(
                itemCount - 1 - preloadItemCount,
                0
            ) &&
            !isPreloading
        ) {
            // Nothing here resets the flag, so the owner must set isPreloading back to false once
            // loading ends, or no later preload fires.
            isPreloading = true
            onPreload?.invoke()
        }
    }

    var isPreloading = false

    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        return Holder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
    }

    fun onBind(l: (itemBinding: BD, data: T) -> Unit) {
        onBind = object : OnBind<T, BD> {
            override fun onBind(itemBinding: BD, data: T) {
                l.invoke(itemBinding, data)
            }
        }
    }

    fun onPartialRefresh(p: (itemBinding: BD, item: T, payloads: List<Any>) -> Unit) {
        onPartialRefresh = object : OnPartialRefresh<T, BD> {
            override fun onPartialRefresh(itemBinding: BD, item: T, payloads: List<Any>) {
                p.invoke(itemBinding, item, payloads)
            }

        }
    }

    fun setPresenter(presenter: Presenter) {
        mPresenter = presenter
    }

    fun getPresenter(): Presenter? {
        return mPresenter
    }
}
