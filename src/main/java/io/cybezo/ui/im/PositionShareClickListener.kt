/*
 * Click handler for sharing a location. After the per-view throttle it either posts a permission
 * request event, or closes the input UI, registers a result listener and opens the place-chooser
 * map.
 */
package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.KeyboardUtils

class PositionShareClickListener(
    private val targetView: View,
    private val time: Long,
    private val fragment: BaseChatFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            // When isCNAndNoPerm is true, only a true value is posted on the "key_cn_perm_req" bus
            // and no map is opened.
            if (PermissionHelper.isCNAndNoPerm(fragment.requireContext())) {
                LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
            } else {
                fragment.moreViewVisible(false)
                KeyboardUtils.hideKeyboard(fragment.mBinding.chatInputView.mEtInput)
                // The listener is registered before the map opens, so the "result_choose_place"
                // result has a receiver.
                fragment.setFragmentResultListener("result_choose_place", PlaceResultListener(fragment))
                NavService.mapNav.openChoosePlaceMap("im")
                Analyze.event("position_share_click")
            }
        }
    }
}
