/*
 * Shows the map's approval number in an inflated layout in place of the map's own logo view; a
 * null map leaves the layout unchanged.
 */
package io.telnonor.lite.map.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import io.telnonor.lite.map.IMap
import io.telnonor.lite.modules.map.databinding.MapLayoutBaiduLogoBinding

class BaiduLogoLayout : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Both shorter constructors delegate here, so the binding is always inflated before
        // setBaiduLogo can use it.
        initView();
    }

    private lateinit var binding: MapLayoutBaiduLogoBinding
    private fun initView() {
        binding = MapLayoutBaiduLogoBinding.inflate(LayoutInflater.from(context), this)
    }


    fun setBaiduLogo(map: IMap?) {
        map ?: return

        map.hideLogoView()

        binding.tvApprovalNumber.text = map.getMapApprovalNumber()
    }

}
