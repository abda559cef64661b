/*
 * Fades in the settings title bar as the list scrolls, adding each scroll delta to an IntRef
 * shared with the caller.
 */
package io.telnonor.lite.im.group

import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.modules.im.databinding.FragmentImGroupSettingLayoutBinding
import kotlin.jvm.internal.Ref

class TitleAlphaScrollListener(private val totalScrollY: Ref.IntRef, private val fragment: IMGroupSettingFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        totalScrollY.element =totalScrollY.element+ dy
        if (totalScrollY.element>300){
            // Alpha rises linearly from 300 to 500 pixels of total scroll. At 400 it is 100/200 =
            // 0.5, past 500 it is clamped to 1, and at 300 or less the title is hidden.
            val alpha = (totalScrollY.element - 300).toFloat()/200
            var realAlpha=alpha
            if (alpha>=1){
                realAlpha=1F
            }
            (fragment.binding as FragmentImGroupSettingLayoutBinding).titleViewRootView.alpha = realAlpha
        }else{
            (fragment.binding as FragmentImGroupSettingLayoutBinding).titleViewRootView.alpha = 0F
        }
    }
}
