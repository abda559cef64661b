/*
 * Provides a settings row view that inflates a title and subtitle layout into itself and lets
 * callers set both texts. Every constructor runs initView, which assigns the lateinit text views,
 * so setTitle can be called on any instance after it is built.
 */
package io.telnonor.lite.mine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.modules.user.R
import io.cybezo.utwidget.UTTextView

class UTItemView : FrameLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private lateinit var tvTitle: UTTextView
    private lateinit var tvSubtitle: UTTextView

    private fun initView() {
        // Passing this as the root attaches the inflated layout directly to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_settings_item, this)
        tvTitle = findViewById(R.id.tvTitle)
        tvSubtitle = findViewById(R.id.tvSubTitle)
        // Subtitle will be shown when provided in setTitle()
        tvSubtitle.visibility = View.GONE
    }

    fun setTitle(title: String, subtitle: String? = null) {
        tvTitle.text = title
        // A null or empty subtitle hides the view with GONE so it takes no space, and its old text
        // is left in place.
        if (subtitle.isNullOrEmpty()) {
            tvSubtitle.visibility = View.GONE
        } else {
            tvSubtitle.visibility = View.VISIBLE
            tvSubtitle.text = subtitle
        }
    }
}
