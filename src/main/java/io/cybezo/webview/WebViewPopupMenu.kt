package io.cybezo.webview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import io.telnonor.lite.sinkmodule.databinding.WebviewPopMenuBinding

/**
 * The web page's top-right menu: "open in browser", and "share" once the page has enabled
 * sharing.
 */
class WebViewPopupMenu(context: Context) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    private val binding = WebviewPopMenuBinding.inflate(LayoutInflater.from(context))
    private var onOpenClick: (() -> Unit)? = null
    private var onShareClick: (() -> Unit)? = null

    init {
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.rlWebShare.visibility = View.GONE
        binding.rlOpen.setOnClickListener { onOpenClick?.invoke() }
        binding.rlWebShare.setOnClickListener { onShareClick?.invoke() }
    }

    fun setOnOpenClick(click: () -> Unit) {
        onOpenClick = click
    }

    fun setOnShareClick(click: () -> Unit) {
        onShareClick = click
    }

    /**
     * Shows the share entry; the page calls for it when it has share data.
     */
    fun enableShare() {
        binding.rlWebShare.visibility = View.VISIBLE
    }
}
