/*
 * Holds guide actions: two coroutines set progress flags on the UserCenter record, and three
 * methods log analytics events whose names end in 1 for the app guide video and 2 for any other
 * path.
 */
package io.cybezo.ui.invite.fragment.guide

import android.content.Context
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.launch

class GuideViewModel : BaseViewModel() {

    fun updateAppGuideStatus(context: Context) {
        launch {
            val user = UserCenter.getInstance(context)
            user.update(mutableMapOf("newbieProgress" to true))
        }
    }

    fun updatePlanetListGuideStatus(context: Context) {
        launch {
            val user = UserCenter.getInstance(context)
            user.update(mutableMapOf("plantProgress" to true))
        }
    }

    /**
     * Matches by suffix only, so any path ending in guide_app.mp4, in any directory, counts as the
     * app guide.
     */
    private fun isAppGuide(path: String) = path.endsWith("guide_app.mp4")

    fun analyzeGuideStart(path: String) {
        Analyze.event(if (isAppGuide(path)) "guide_start1" else "guide_start2")
    }

    fun analyzeGuideSkip(path: String) {
        Analyze.event(if (isAppGuide(path)) "guide_skip1" else "guide_skip2")
    }

    fun analyzeGuideFinish(path: String) {
        Analyze.event(if (isAppGuide(path)) "guide_finish1" else "guide_finish2")
    }

}
