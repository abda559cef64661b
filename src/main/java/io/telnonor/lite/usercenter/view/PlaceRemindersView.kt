/*
 * Card view that inflates its layout into itself; setData rounds its corners to 16dp and routes
 * taps through forbidSimulateClick and singleClick.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import io.telnonor.lite.ext.dp
import io.telnonor.lite.modules.user.databinding.ViewUserPlaceRemindBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.data.FriendInfo

class PlaceRemindersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    /**
     * Passing this with attachToRoot set to true makes the inflated layout a child of this view,
     * so nothing else has to add it.
     */
    private val binding = ViewUserPlaceRemindBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(fragment: BaseFragment, friendInfo: FriendInfo) {
        setRoundRect(this, 16f.dp)
        forbidSimulateClick(this)
        singleClick {
        }
    }
}
