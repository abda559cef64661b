/*
 * Shows a rounded card with the number of saved places from drawerData and hands clicks to
 * LocationClickListener. setData must be called before the card has a count or a click handler.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import io.telnonor.lite.data.DrawerData
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.databinding.ViewUserLocationBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.data.FriendInfo

class LocationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {


    private val binding = ViewUserLocationBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setRoundRect(this, 16f.dp)
    }

    fun setData(
        fragment: BaseFragment, drawerData: DrawerData, friendInfo: FriendInfo
    ) {

        // forbidSimulateClick runs before the listener is attached, matching the order used by the
        // other cards.
        forbidSimulateClick(this)
        setOnClickListener(
            LocationClickListener(this)
        )
        // places!! throws if the places section is absent. The count is shown as a plain number
        // without a localized string.
        binding.locationCount.text = drawerData.places!!.count.toString()
    }

}
