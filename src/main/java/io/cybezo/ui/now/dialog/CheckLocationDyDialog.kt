package io.cybezo.ui.now.dialog

import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.pop.TipsPopup
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.utils.i18n

/**
 * Asks whether to look at the place a now was posted from: the popup names the place and its
 * address; confirming shows the place on the map.
 */
object CheckLocationDyDialog {
    fun start(fragment: BaseFragment, data: NowLocationResult?, locationName: String) {
        data ?: return
        TipsPopup(fragment.requireContext(), fragment.viewLifecycleOwner).setType(2).apply {
            setTitle(locationName.ifBlank { i18n("status_location_unknown") })
            setContent(data.addressData?.formattedAddress.orEmpty())
            setLeftText(i18n("common_popup_cancel_button"))
            setLeftClick {
                it.dismiss()
            }
            setRightText(i18n("common_confirm_title"))
            setRightClick {
                it.dismiss()
                NavService.mapNav.openShareLocation(LatAndLng(data.latitude, data.longitude), "now_detail")
            }
            showPopupWindow()
        }
    }
}
