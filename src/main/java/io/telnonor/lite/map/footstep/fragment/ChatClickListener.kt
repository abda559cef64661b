/*
 * Debounces taps on the constructor's view and, when a tap passes, opens a chat with the
 * fragment's simple user in a coroutine launched on the fragment.
 */
package io.telnonor.lite.map.footstep.fragment

import android.view.View
import android.widget.Checkable

import io.telnonor.lite.utils.ex.lastClickTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("unused")
internal class ChatClickListener  constructor(private val view: View, private val time: Long, private val fragment: FootstepFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val localTime = view.lastClickTime
        // With time 500 and a last click at 1000, a tap at 1400 is dropped and one at 1600 passes;
        // Checkable views always pass.
        if (currentTime - localTime > time || view is Checkable) {
            view.lastClickTime = currentTime
            (fragment as CoroutineScope).launch { fragment.openChatWithSimpleUser() }
        }
    }
}
