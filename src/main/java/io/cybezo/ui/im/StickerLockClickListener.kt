package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * The invite button of a locked sticker pack: the pack unlocks by inviting friends, so a tap reports
 * the click and opens the invite QR code page.
 */
class StickerLockClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: IMStickerFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // A click is accepted only when more than `time` ms have passed since the last accepted
        // one, or when the view is Checkable.
        if ((currentTimeMillis - (thisSingleClick.getLastClickTime())) > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentTimeMillis)
            val info = fragment.mStickerObjInfo
            // A pack sold in the shop (acquireWay 4) unlocks by buying it.
            if (info?.acquireWay == 4) return NavService.imNav.openIMStickerPay("im_sticker", info.id)
            fragment.analyzeEvent("invite_unlock")
            NavService.appNav.openQrCode("unlock_sticker")
        }
    }
}
