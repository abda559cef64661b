package io.cybezo.ui.im.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Popup over a data-bound layout: getViewLayout is inflated into binding, which becomes the content
 * view, then init runs.
 */
abstract class BaseImPopWin<DB : ViewDataBinding>(context: Context) : PopupWindow(context) {

    lateinit var binding: DB

    abstract fun getViewLayout(): Int

    abstract fun init()

    init {
        // This runs in this class's constructor, before subclass property initializers.
        // getViewLayout and init must not depend on subclass fields.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), getViewLayout(),
            null, false
        )
        contentView = binding.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        // Focusable lets the popup take key input, so back dismisses it.
        isFocusable = true
        init()
    }
}
