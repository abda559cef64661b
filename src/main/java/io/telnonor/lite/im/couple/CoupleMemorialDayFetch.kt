/*
 * Asks the server, passing the device's default time-zone ID, whether today is a birthday or an
 * anniversary, then either opens the memorial-day page or posts "couple_memorial_day_close". It
 * observes the activity's lifecycle so onDestroy cancels the request job, and KVUser keeps the
 * chosen type for the next check.
 */
package io.telnonor.lite.im.couple

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.im.data.CoupMemorialEntity
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CoupleMemorialDayFetch(val activity: AppCompatActivity?) :
    DefaultLifecycleObserver {
    /**
     * Without an activity no observer is added, so nothing here cancels the job.
     */
    init {
        activity?.lifecycle?.addObserver(this)
    }

    /**
     * Each checkCoupleMemorialDay call replaces this, so onDestroy cancels only the latest job.
     */
    private var coupleMemorialFetchJob: Job? = null

    override fun onDestroy(owner: LifecycleOwner) {
        coupleMemorialFetchJob?.cancel()
        coupleMemorialFetchJob = null
    }

    fun checkCoupleMemorialDay() {
        coupleMemorialFetchJob = CoroutineScope(Dispatchers.IO).launch {
            val tz = TimeZone.getDefault()
            when (val result = IMRepo.api.isBirthday(tz.id)) {
                is ApiResult.Success -> {
                    val obj: CoupMemorialEntity = result.data
                    // 0 = birthday, 1 = anniversary, -1 = nothing to show
                    val showCoupleBtId = if (obj.birthday == true && obj.together == true) {
                        Log.e(
                            "CoupleMemorialDayFragment",
                            "showCoupleMemorialDayType==" + KVUser.showCoupleMemorialDayType
                        )
                        if (KVUser.showCoupleMemorialDayType == 0) 1 else 0
                    } else if (obj.birthday == true) {
                        0
                    } else if (obj.together == true) {
                        1
                    } else {
                        -1
                    }
                    if (showCoupleBtId >= 0) {
                        // The page opens only when the last BaseFragment is the map main screen,
                        // matched by simple class name; otherwise the close event is posted.
                        val fragmentList = activity?.supportFragmentManager?.fragments?.filterIsInstance<BaseFragment>()
                        if (fragmentList != null && fragmentList.lastOrNull()?.javaClass?.simpleName
                            == "MapMainFragment"
                        ) {
                        NavService.imNav.openCoupleMemorialDay(showCoupleBtId, "")
                        } else {
                            LiveEventBus.get<Boolean>("couple_memorial_day_close").post(true)
                        }
                    } else {
                        LiveEventBus.get<Boolean>("couple_memorial_day_close").post(true)
                    }
                    // This also stores -1, so the next day with both flags true shows the birthday
                    // first.
                    KVUser.showCoupleMemorialDayType = showCoupleBtId

                }
                else -> LiveEventBus.get<Boolean>("couple_memorial_day_close").post(true)
            }

        }
    }
}
