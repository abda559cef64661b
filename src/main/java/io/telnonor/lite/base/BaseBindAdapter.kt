/*
 * Binds RecyclerView items through data binding. Each holder is created as a Holder, and each bind
 * sets the position, item and presenter variables, flushes them, then passes the binding to an
 * optional onBind callback. A preload hook fires at a set distance from the end of the list.
 */
package io.telnonor.lite.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.modules.common.BR
import kotlin.math.max

open class BaseBindAdapter<T, BD : ViewDataBinding>(layoutId: Int, dataList: ArrayList<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutId, dataList), LoadMoreModule {
    /**
     * Only one onBind and one onPartialRefresh callback is held, and setting either replaces the
     * previous one.
     */
    private var onBind: OnBind<in T, BD>? = null
    private var onPartialRefresh: OnPartialRefresh<T, BD>? = null
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var mPresenter: Presenter? = null
    var onPreload: (() -> Unit)? = null
    /**
     * Distance from the last item at which onPreload fires; 0 means it fires when the last item
     * binds.
     */
    var preloadItemCount: Int = 0
    /**
     * Set to true when onPreload fires and never cleared here, so the owner must reset it after
     * loading to allow another preload.
     */
    var isPreloading: Boolean = false

    var onViewDetachedFromWindow: ((BaseViewHolder) -> Unit)? = null

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        onViewDetachedFromWindow?.invoke(holder)
    }

    /**
     * Does nothing unless the holder is a Holder with a binding of this type;
     * executePendingBindings runs before onBind, so the callback sees the item already applied.
     */
    override fun convert(helper: BaseViewHolder, item: T) {
        (helper as? Holder)?.let { holder ->
            val binding = holder.dataBinding as? BD ?: return
            binding.run {
                setVariable(BR.itemData, item)
                setVariable(BR.presenterAdapter, getPresenter())
                executePendingBindings()
            }
            onBind?.onBind(binding, item)
        }

    }

    override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        (holder as? Holder)?.let {
            // A missing or mismatched binding returns from the method and skips the callback.
            onPartialRefresh?.onPartialRefresh(it.dataBinding as? BD ?: return, item, payloads)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as? Holder)?.let {
            val binding = it.dataBinding as? BD ?: return@let
            // The position is set before delegating to super, and a mismatched binding also skips
            // the preload check.
            binding.setVariable(BR.positionAdapter, position)
            checkPreload(position)
        }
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

    private fun checkPreload(position: Int) {
        // With 20 items and preloadItemCount 5, the hook fires when position 14 binds; with 3
        // items, max clamps the target to position 0.
        if (onPreload != null && position == max(itemCount - 1 - preloadItemCount, 0) && !isPreloading) {
            isPreloading = true
            onPreload?.invoke()
        }
    }

    /**
     * Every holder is a Holder, which the casts in convert and onBindViewHolder rely on.
     */
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        return Holder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
    }

    fun onBind(l: (BD, T) -> Unit) {
        onBind = object : OnBind<T, BD> {
            override fun onBind(itemBinding: BD, data: T) {
                l(itemBinding, data)
            }
        }
    }

    fun onPartialRefresh(p: (BD, T, List<Any>) -> Unit) {
        onPartialRefresh = object : OnPartialRefresh<T, BD> {
            override fun onPartialRefresh(itemBinding: BD, item: T, payloads: List<Any>) {
                p(itemBinding, item, payloads)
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
