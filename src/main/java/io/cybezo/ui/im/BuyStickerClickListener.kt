package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.data.sticker.StickerObjInfo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * The time label of a bought sticker pack: a tap opens the pack's pay page to buy more time.
 */
class BuyStickerClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val stickerObjInfo: StickerObjInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - (thisSingleClick.getLastClickTime())) > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentTimeMillis)
            NavService.imNav.openIMStickerPay("im_sticker", stickerObjInfo.id)
        }
    }
}
