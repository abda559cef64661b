/*
 * Ties auto play to a fragment's lifecycle: after register, the fragment's pause and destroy
 * events each ask AutoPlayScheduler to stop the registered session.
 */
package io.telnonor.lite.player.im

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class IMVoicePlayerLifecycleManger: LifecycleObserver {

    private lateinit var sessionId: String
    private var fragment: Fragment? = null
    private var activity: Activity? = null

    /**
     * Must run before any lifecycle event reaches this observer, because sessionId is lateinit.
     */
    fun register(fragment: Fragment, sessionId: String) {
        this.fragment = fragment
        this.activity = fragment.activity
        this.sessionId=sessionId
        setListener()
    }
    private fun setListener() {
        fragment?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        AutoPlayScheduler.instance.lifecycleStop(sessionId)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AutoPlayScheduler.instance.lifecycleStop(sessionId)
    }
}
