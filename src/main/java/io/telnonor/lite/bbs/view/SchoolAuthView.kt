/*
 * A horizontal, vertically centred bar that inflates its layout into itself and uses a gradient
 * background resource. It has no data setters, so what it shows comes from the inflated layout.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.now.databinding.ViewSchoolAuthBinding

class SchoolAuthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs) {

    private lateinit var binding: ViewSchoolAuthBinding
    init {
        // Passing this as the parent attaches the layout's views straight into this bar.
        binding = ViewSchoolAuthBinding.inflate(LayoutInflater.from(context),this)
        initUI()
    }

    private fun initUI(){
        orientation =HORIZONTAL
        gravity= Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.gradient_c11515)

    }
}
