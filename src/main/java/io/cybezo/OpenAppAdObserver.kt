/*
 * Observes the open-app ad's LiveData state and moves the ad through its lifecycle. On LOADED it
 * starts a timeout coroutine for whatever is left of maxWaitTime and stores its Job in the shared
 * loadedJob ref. On DISPLAY it cancels that job and starts a close timer. On HIDDEN or FAILED it
 * removes the ad view, destroys the holder and detaches itself.
 */
package io.cybezo

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.telnonor.lite.ad.ADHolder
import io.telnonor.lite.ad.ADState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class OpenAppAdObserver(
    private val liveData: LiveData<ADState>,
    private val activity: MainActivity,
    private val maxWaitTime: Long,
    private val startTime: Long,
    private val loadedJob: Ref.ObjectRef<Job?>,
    private val holder: ADHolder
) :
    Observer<ADState> {
    override fun onChanged(t: ADState) {
        activity.log.d("open ad state change to :${t}")
        if (t == ADState.LOADED) {
            // Remaining wait budget, e.g. a maxWaitTime of 3000 with 1200 ms already elapsed
            // leaves 1800; at zero or below no timeout coroutine is started.
            val left = maxWaitTime - (System.currentTimeMillis() - startTime)
            if (left > 0) loadedJob.element = MainScope().launch {
                awaitOpenAdTimeout(left, activity, holder)
            }
        } else if (t == ADState.DISPLAY) {
            activity.log.d("start close timer")
            // Cancels the pending load timeout so only the close timer runs while the ad shows;
            // clearing the ref keeps a later state from cancelling it again.
            loadedJob.element?.cancel()
            loadedJob.element = null
            MainScope().launch {
                closeOpenAppAdAfterDelay(activity, holder)
            }
        } else if (((t == ADState.HIDDEN) or (t == ADState.FAILED))) {
            activity.openAppAdView.removeView(holder.adView)
            activity.openAppAdView.visibility = View.GONE
            holder.destroy()
            // Removing itself after cleanup makes HIDDEN or FAILED the last state this observer
            // handles.
            liveData.removeObserver(this)
        }
    }
}
