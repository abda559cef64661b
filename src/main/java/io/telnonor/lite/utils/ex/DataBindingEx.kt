package io.telnonor.lite.utils.ex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

/**
 * Inflates a data binding layout (not attached to [parent]) and ties it to [lifecycleOwner] when
 * one is given.
 */
fun <VD : ViewDataBinding> getDataBinding(
    context: Context,
    @LayoutRes layout: Int,
    parent: ViewGroup? = null,
    lifecycleOwner: LifecycleOwner? = null
): VD {
    val binding = DataBindingUtil.inflate<VD>(LayoutInflater.from(context), layout, parent, false)
    binding.lifecycleOwner = lifecycleOwner
    return binding
}
