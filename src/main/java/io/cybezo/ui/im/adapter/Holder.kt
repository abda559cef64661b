/*
 * Row holder whose data binding is created from the item view on the first read of dataBinding and
 * reused on every later bind.
 */
package io.cybezo.ui.im.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class Holder(view: View) : BaseViewHolder(view) {
    private val mBind: ViewDataBinding? by lazy {
        DataBindingUtil.bind(itemView)
    }

    val dataBinding: ViewDataBinding?
        get() = mBind
}
