/*
 * Popup that shows the clue layout. Its confirm button passes itself to the optional callback and
 * then closes the popup. Tapping the background view closes it only while it is cancelable.
 */
package io.telnonor.lite.map.treasureHunt.pop

import android.content.Context
import android.view.View
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.utwidget.UTButton
import razerdp.basepopup.BasePopupWindow

class CluePop(
    content: Context,
    confirmCallback: ((View) -> Unit)? = null,
): BasePopupWindow(content) {

    private var isCancelable = true

    /**
     * The background click reads this flag at tap time, so calling it after construction still
     * takes effect.
     */
    fun setCancelable(cancelable:Boolean){
        isCancelable=cancelable
    }



    private var checkBnt: UTButton

    private var mRainbowBKView : View

    init {
        this.setContentView(R.layout.dialog_clue)
        this.setBackground(0)
        this.setOverlayNavigationBarMode(805306368)
        checkBnt = findViewById(R.id.checkBnt)
        mRainbowBKView = findViewById(R.id.mRainbowBKView)
        mRainbowBKView.singleClick {
            if (isCancelable) dismiss()
        }
        checkBnt.singleClick {
            // The callback runs before dismiss, so it can still reach the popup's views.
            confirmCallback?.invoke(checkBnt)
            dismiss()
        }
    }
}
