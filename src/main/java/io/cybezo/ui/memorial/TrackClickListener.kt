/*
 * Opens the love-track map for the memorial's top user after a debounced tap. It logs the click
 * and reads that user's cached location data. Only if cached data exists does it pass the display
 * name and share flag to DialogUtils before openLoveTrackMap can run.
 */
package io.cybezo.ui.memorial

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * 跳转地图
 */
class TrackClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: FriendMemorialFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - thisSingleClick.getLastClickTime() > time || thisSingleClick is Checkable) {

            thisSingleClick.setLastClickTime(nowTime)
            // 做事件操作……
            val v = (thisSingleClick as AppCompatImageView)
            Analyze.event(
                "memorial_day_track_click", mapOf(
                    "from" to fragment.autoFrom,
                )
            )
            val topId = fragment.topId
            // get() may return null; in that case, just as when the cache has no entry, nothing is
            // opened.
            val userLocationData =
                UserLocationManager.get()?.getLocalCacheUserData(topId)
            userLocationData?.let {
                // The title shown with the map is built from the cached nickname and remark.
                val title = BusinessUtils.getUserName(it.nickname, it.remark)
                // openLoveTrackMap is called only from this trailing lambda, so whether the map
                // opens depends on checkAndOpenLoveTrackMap.
                DialogUtils.checkAndOpenLoveTrackMap(
                    fragment.context, fragment as LifecycleOwner,
                    topId, title, it.shareLocationToMe, "memorial_day"
                ) {
                    openLoveTrackMap(fragment, topId)
                }
            }

        }

    }

}
