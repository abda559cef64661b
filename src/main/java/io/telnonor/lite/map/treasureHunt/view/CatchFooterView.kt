/*
 * A horizontal row that inflates its own layout and centres its children; it has no public
 * methods, so its content comes only from that layout.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import io.telnonor.lite.modules.map.databinding.ViewCatchFooterBinding

class CatchFooterView : LinearLayoutCompat {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // The inflated views become children of this row, so the settings in initUI apply to them.
        binding = ViewCatchFooterBinding.inflate(LayoutInflater.from(context), this)

        initUI()
    }

    private lateinit var binding: ViewCatchFooterBinding

    private fun initUI() {
        orientation = HORIZONTAL
        gravity= Gravity.CENTER
    }

}
