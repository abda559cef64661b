/*
 * Plays the frame animation named location_anim at 25 frames per second and closes the activity
 * when that animation finishes.
 */
package io.telnonor.lite.login.mobile

import android.os.Bundle
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.modules.usercenter.R
import io.cybezo.utwidget.UTFrameAnimView

class ChangeResultActivity : BaseTelnonorActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_change_result)

        val frameAnimView = findViewById<UTFrameAnimView>(R.id.frameAnimView)
        // Closing is driven only by this callback; nothing else in this activity calls finish.
        frameAnimView.setFinishCallback {
            finish()
        }
        frameAnimView.fps = 25
        frameAnimView.setAnimName("location_anim")
        frameAnimView.play(0)

    }
}
