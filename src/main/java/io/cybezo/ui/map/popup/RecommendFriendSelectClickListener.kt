/*
 * Debounced toggle for the delete-confirm popup's select box. After the time check, it flips
 * popup.select and swaps selectImage between the selected and unselected drawables. If the image
 * is missing, the flag still flips. Starting unselected, two taps 900 ms apart with time 800
 * toggle twice and end unselected.
 */
package io.cybezo.ui.map.popup

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.url

class RecommendFriendSelectClickListener(val clickView: View, val time: Long, val popup: RecommendFriendDelConfirmPopup) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.getLastClickTime() > time || clickView is Checkable) {
            clickView.setLastClickTime(currentTimeMillis)
            popup.apply {
                if (select) {
                    selectImage?.run {
                        url(R.drawable.ic_recommend_del_un_select)
                    }
                    select = false
                } else {
                    selectImage?.run {
                        url(R.drawable.ic_recommend_del_select)
                    }
                    select = true
                }
            }
        }
    }
}
