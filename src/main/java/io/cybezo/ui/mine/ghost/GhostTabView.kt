/*
 * A two-item tab header that inflates view_ghost_tab into itself and caches its text and icon
 * views. setTab restyles them: index 0 highlights the precise item, and any other index highlights
 * the frozen item. The header only changes when GhostFragment calls setTab.
 */
package io.cybezo.ui.mine.ghost

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.UTTextView

class GhostTabView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private lateinit var preciseView: View
    private lateinit var frozenView: View
    private lateinit var tvPrecise: UTTextView
    private lateinit var tvFrozen: UTTextView
    private lateinit var imgPrecise: ImageView
    private lateinit var imgFrozen: ImageView

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_ghost_tab, this)
        preciseView = findViewById(R.id.precise)
        frozenView = findViewById(R.id.frozen)
        tvPrecise = findViewById(R.id.precise_text)
        imgPrecise = findViewById(R.id.precise_icon)
        tvFrozen = findViewById(R.id.frozen_text)
        imgFrozen = findViewById(R.id.frozen_icon)

        // Both labels are set selected no matter which tab is active; the active tab is shown by
        // setTab's style, color and icon instead.
        tvFrozen.setSelected(true)
        tvPrecise.setSelected(true)

        // post defers the work until after layout so that width is measured. The label's max width
        // is the container width minus 16 dp; for example, 200 px at 2x density gives 168 px.
        preciseView.post {
            tvPrecise.maxWidth = preciseView.width - getDp(16f).toInt()
        }

        frozenView.post {
            tvFrozen.maxWidth = frozenView.width - getDp(16f).toInt()
        }
    }

    /**
     * Nothing calls this during construction, so the header keeps the inflated layout's styling
     * until the first call.
     */
    fun setTab(index: Int) {
        if (index == 0) {
            // The active item gets bold H5 text, light_100 color and the choice icon. The inactive
            // item gets B1 text, light_60 color and the no-choice icon.
            tvPrecise.setStyle(UTTextView.UTStyle.H5_Bold)
            tvPrecise.setTextColor(ContextCompat.getColor(context, R.color.light_100))
            imgPrecise.setImageResource(R.drawable.ic_ghost_precise_choice)

            tvFrozen.setStyle(UTTextView.UTStyle.B1)
            tvFrozen.setTextColor(ContextCompat.getColor(context, R.color.light_60))
            imgFrozen.setImageResource(R.drawable.ic_ghost_frozen_no_choice)
        } else {
            tvPrecise.setStyle(UTTextView.UTStyle.B1)
            tvPrecise.setTextColor(ContextCompat.getColor(context, R.color.light_60))
            imgPrecise.setImageResource(R.drawable.ic_ghost_precise_no_choice)

            tvFrozen.setStyle(UTTextView.UTStyle.H5_Bold)
            tvFrozen.setTextColor(ContextCompat.getColor(context, R.color.light_100))
            imgFrozen.setImageResource(R.drawable.ic_ghost_frozen_choice)
        }
    }
}
