/*
 * A view holder whose data binding is created lazily from the item view on the first read of
 * dataBinding and reused for every later read.
 */
package io.telnonor.lite.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *  description :适配Adapter/列表DataBinding的通用Holder
 */
class Holder(view: View) : BaseViewHolder(view) {
    private val mBind by lazy { DataBindingUtil.bind<ViewDataBinding>(itemView) }

    val dataBinding: ViewDataBinding?
        get() = mBind
}
