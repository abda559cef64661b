/*
 * Declares the Activity lifecycle, new-intent, focus and result callbacks that a host forwards to
 * an implementation.
 */
package io.telnonor.lite.user

import android.content.Intent
import android.os.Bundle

interface ILaunchProxy {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onCreate(savedInstanceState: Bundle?)

    fun onNewIntent(intent: Intent?)

    fun onDestroy()

    fun onWindowFocusChanged(hasFocus: Boolean)

}
