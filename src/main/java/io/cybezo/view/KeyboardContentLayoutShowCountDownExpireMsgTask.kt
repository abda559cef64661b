/*
 * Timer task that counts down to expireTime. While time remains, it shows the formatted remainder
 * in the layout's expire text. Once that time has passed, it marks the current item locked, hides
 * the text and cancels and clears the layout's timer, posting each view change to the UI thread
 * through layout.ac.
 */
package io.cybezo.view

import android.util.Log
import android.view.View
import io.cybezo.core.utils.TimeUtils
import io.cybezo.utwidget.utils.i18nArgs
import java.util.TimerTask

class KeyboardContentLayoutShowCountDownExpireMsgTask(private val expireTime:Long,private val layout: KeyboardContentLayout) :
    TimerTask() {
    override fun run() {
        // The difference is in milliseconds, since both operands are epoch millis.
        val second = expireTime - System.currentTimeMillis()
        if(second < 0L){
            val mBean = layout.itemAdapter.getItem(layout.currentPos)
            mBean.locked = true

            layout.ac?.runOnUiThread {
                layout.expireTxt.visibility = View.INVISIBLE
                layout.itemAdapter.notifyItemChanged(layout.currentPos)
                layout.timer?.cancel()
                layout.timer = null
            }
        }else{
            Log.e("kdl","second-> $second")
            val str = i18nArgs("appicon_time", TimeUtils.getTimeDifferenceFormatHMS(second))
            layout.ac?.runOnUiThread {
                layout.expireTxt.text = str
            }
        }
    }
}
