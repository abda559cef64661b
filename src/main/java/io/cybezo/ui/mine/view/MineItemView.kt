/*
 * A list-item view that inflates LayoutHomeItemBinding into itself and fills an icon and a title.
 * The icon comes either from a string, passed to the load extension, or from a drawable resource
 * id.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import io.telnonor.lite.sinkmodule.databinding.LayoutHomeItemBinding
import io.telnonor.lite.view.BaseView
import io.cybezo.core.utils.ext.load

class MineItemView : BaseView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : this(context, null)

    /**
     * attachToParent is true, so the inflated views become children of this view during
     * construction, before any setItem call.
     */
    private val binding = LayoutHomeItemBinding.inflate(LayoutInflater.from(context), this as ViewGroup, true)

    fun setItem(icon: String, title: String) {
        binding.imgIcon.load(icon)
        binding.tvName.text = title
    }

    /**
     * Takes a resource id, so the image is set directly without going through load.
     */
    fun setItem(icon: Int, title: String) {
        binding.imgIcon.setImageResource(icon)
        binding.tvName.text = title
    }
}
