/*
 * Turns device shakes into a "cheers" request that sends the last known location to the server,
 * and blocks further shakes while results and incoming cheers are handled. init must be called
 * first: it registers the back-stack listener, the lifecycle observer, the shake sensor and the
 * FRIEND_CHEERS_MY bus observer, and ON_DESTROY unregisters them again. A shake counts only while
 * the back stack is empty, the fragment is resumed, shaking is allowed and the emoji keyboard is
 * hidden. The shared flags shakeCount, isOnShake, isCanShake and isCheersCooldown are cleared
 * again by delayed runnables posted on handle.
 */
package io.telnonor.lite.map.main.viewmodel

import kotlinx.coroutines.launch
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.DeviceUtils
import io.cybezo.data.FriendCheersReq
import io.cybezo.net.CheersRepo
import io.cybezo.utils.SensorManagerHelper

class CheersViewModel : BaseViewModel(),
    FragmentManager.OnBackStackChangedListener,
    LifecycleEventObserver,
    SensorManagerHelper.OnShakeListener {
    /**
     * Copy of the activity's back stack size; shakes are counted only while it is 0.
     */
    private var backStackEntryCount: Int = 0
    /**
     * Last lifecycle event seen; shakes are counted only while it is ON_RESUME.
     */
    private var event: Lifecycle.Event? = null
    /**
     * Set when a cheers request is triggered; later shakes are ignored until a reset runnable or a
     * gated shake clears it.
     */
    private var isOnShake: Boolean = false
    private var sensorManagerHelper: SensorManagerHelper? = null
    private var mapMainFragmentNew: MapMainFragment? = null
    private var shakeCount = 0
    private var isCanShake = true
    /**
     * True during the 60 s window after an incoming cheers; while it is set, startShake posts no
     * 30 s reset, so only the 60 s runnable re-enables shaking.
     */
    private var isCheersCooldown = false
    /**
     * Bound to the main looper so the delayed resets run on the main thread; onCleared drops any
     * that are still pending.
     */
    internal val handle = ShakeHandler(Looper.getMainLooper())
    fun init(mapMainFragmentNew: MapMainFragment) {
        this.mapMainFragmentNew = mapMainFragmentNew
        mapMainFragmentNew.requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        mapMainFragmentNew.lifecycle.addObserver(this)
        sensorManagerHelper = SensorManagerHelper(mapMainFragmentNew.requireContext()).apply {
            setOnShakeListener(this@CheersViewModel)
        }
        sensorManagerHelper?.start()
        LiveEventBus.get<String>("FRIEND_CHEERS_MY")
            .observe(mapMainFragmentNew.viewLifecycleOwner) {
                Analyze.event("cheers")
                DeviceUtils.vibrate(1000L)
                isCanShake = false
                isCheersCooldown = true
                // Drops pending 30 s resets, so none can re-enable shaking before this 60 s
                // cooldown ends.
                handle.removeCallbacksAndMessages(null)
                handle.postDelayed({
                    isCheersCooldown = false
                    isCanShake = true
                    shakeCount = 0
                    isOnShake = false
                }, 60000L)
            }
    }

    override fun onBackStackChanged() {
        // Fails loudly if init has not run, because the fragment manager is reached through the
        // fragment.
        val mapMainFragmentNew = mapMainFragmentNew?: throw  java.lang.RuntimeException("pls inv init fun ")
        val backStackEntryCount = mapMainFragmentNew.requireActivity().supportFragmentManager.backStackEntryCount
        logi("onBackStackChanged == $backStackEntryCount", "onBackStackChanged")
        this.backStackEntryCount = backStackEntryCount
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        this.event = event
        // ON_DESTROY undoes the registrations made in init.
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy(source)
            logi("ON_DESTROY", "onStateChanged")
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            logi("ON_PAUSE", "onStateChanged")
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            logi("ON_RESUME", "onStateChanged")
        }
    }

    private fun onDestroy(source: LifecycleOwner) {
        source.lifecycle.removeObserver(this)
        if (mapMainFragmentNew != null) {
            // Must run before the reference is nulled on the next line.
            mapMainFragmentNew!!.requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
        }
        mapMainFragmentNew = null
        sensorManagerHelper?.stop()
    }

    /**
     * Needs more than five qualifying callbacks: shakeCount goes 1, 2 … 6, and on the sixth it
     * triggers, resets to 0 and sets isOnShake; any callback while a gate is closed clears both
     * the count and isOnShake.
     */
    override fun onShake() {
        if (backStackEntryCount == 0
            && event == Lifecycle.Event.ON_RESUME
            && isCanShake && mapMainFragmentNew?.isShowEmojiKeyboard() != true
        ) {
            // After a trigger, qualifying shakes are neither counted nor sent until isOnShake is
            // cleared.
            if (isOnShake) return
            shakeCount++
            if (shakeCount > 5) {
                isOnShake = true
                shakeCount = 0
                logi("触发摇一摇", "CheersViewModel")
                startShake()
            }
        } else {
            shakeCount = 0
            isOnShake = false
        }
    }

    private fun startShake() {
        val loc = LocationManage.getInstance(BaseApplication.appContext).lastLoc
        // With no known location nothing is sent, and isOnShake stays set until a reset clears it.
        if (loc != null) {
            launch {
                val lat = loc.latitude
                val lng = loc.longitude
                val friendCheersReq = FriendCheersReq(lng, lat)
                val result = CheersRepo.api.friendCheers(friendCheersReq)
                var isSuccess = false
                // Only a successful request blocks shaking; failures leave isCanShake as it was.
                if (result is ApiResult.Success) {
                    isSuccess = true
                    isCanShake = false
                    if (!isCheersCooldown) {
                        handle.postDelayed({
                            isCanShake = true
                            shakeCount = 0
                            isOnShake = false
                        }, 30000L)
                    }
                }
                // After success or failure, shaking is re-armed 30 s later unless an incoming
                // cheers cooldown is running.
                if (!isCheersCooldown) {
                    handle.postDelayed({
                        isCanShake = true
                        shakeCount = 0
                        isOnShake = false
                    }, 30000L)
                }
                logi("摇一摇结果 $isSuccess", "CheersViewModel")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        handle.removeCallbacksAndMessages(null)
    }

}
