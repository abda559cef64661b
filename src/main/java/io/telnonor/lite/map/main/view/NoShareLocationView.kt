/*
 * Shows a friend who is not sharing their location as one marker at a fixed position, with a
 * title, an explanation and an invite button. Callers pass data through setData or updateUI. Both
 * rebuild a separate copy of the marker data with a fixed screen point before giving it to the
 * marker view. changeWhatsUpStatus and updateHasNotWhatsUpUnreadMsg instead change the marker's
 * current data in place and redraw it. After a tap, the invite button shows a spinner;
 * changeStatus later swaps that for a countdown coroutine kept in job, which is cancelled on the
 * next changeStatus call and on detach.
 */
package io.telnonor.lite.map.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.data.UserNotWhatsUpUnreadMsg
import io.telnonor.lite.map.data.UserWhatsUpState
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapViewNoShareLocationBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toColor
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.scope
import io.cybezo.utwidget.utils.getColor
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class NoShareLocationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val log = CTLog("NoShareLocationView-> ")
    /**
     * Receives the position value that the marker view passes to its click callback.
     */
    var onMarkerClick: ((markerId: Int) -> Unit)? = null
    var onInvite: (() -> Unit)? = null
    /**
     * The running countdown coroutine; countDown overwrites it, so only the latest job can be
     * cancelled.
     */
    private var job: Job? = null

    init {
        clipChildren = false
    }

    private var binding: MapViewNoShareLocationBinding =
        MapViewNoShareLocationBinding.inflate(LayoutInflater.from(context)).apply {
            addView(root)
        }

    /**
     * This must stay below the binding initializer, because initializers and init blocks run in
     * declaration order and initUI reads binding.
     */
    init {
        initUI()
    }

    private fun initUI() {
        binding.btnInvite.run { setRoundRect(8f.getDp()) }

        binding.contentLayout.run {
            // The cast requires contentLayout's parent to be a RelativeLayout; any other parent
            // throws ClassCastException.
            val llp = layoutParams as RelativeLayout.LayoutParams
            // The content starts at half the screen height, just below the marker, which
            // getCurrMarkerData places 50dp above that line.
            llp.topMargin = ScreenUtils.getScreenHeight() / 2
            layoutParams = llp
        }
        val drawable = binding.progressBar.indeterminateDrawable
        drawable.setColorFilter(
            getColor(R.color.dark_100),
            PorterDuff.Mode.SRC_IN
        )
    }

    fun setData(markerDataNew: MarkerDataNew) {
        val currData = getCurrMarkerData(markerDataNew) ?: return
        val userData = currData.userData ?: return

        val binding = this.binding
        binding.userMarker.update(currData)
        val who = BusinessUtils.getUserName(userData.nickname, userData.remark)
        binding.apply {
            tvTitle.text = i18nArgs("lbs_location_forbidden_title", who)
            // The name is passed twice because the content string takes two arguments.
            tvContent.text = i18nArgs("lbs_location_forbidden_text", who, who)
            btnInvite.forbidSimulateClick()
            btnInvite.singleClick {
                onInvite?.invoke()
                showLoading()
            }
            // The callback reads userMarker.currData when the click happens, not the currData
            // captured here, so it clears the flag on whatever data later updates installed.
            userMarker.markerClickCallback = { _, pos ->
                onMarkerClick?.invoke(pos)
                userMarker.currData?.let { latest ->
                    latest.userData?.hasUnReadImgNow = false
                    userMarker.update(latest)
                }
            }
        }
    }

    private fun getCurrMarkerData(markerDataNew: MarkerDataNew): MarkerDataNew? {
        val userData = markerDataNew.userData ?: return null
        // The fields are copied into a new object with shareLocationToMe forced to true, so the
        // caller's marker data is never changed by this view.
        val userInfo = FriendLocationInfoResult(
            userId = userData.userId,
            nickname = userData.nickname,
            avatar = userData.avatar,
            battery = userData.battery,
            shareLocationToMe = true,
            remark = userData.remark,
            charging = userData.charging
        ).apply {
            whatsUpState = userData.whatsUpState
            hasUnReadImgNow = userData.hasUnReadImgNow
            shareLocationInviteTime = userData.shareLocationInviteTime
        }
        // x is half of 425dp and y is half the screen height minus 50dp; on a screen 2000px tall
        // with a density of 2, y = 1000 - 100 = 900.
        val point = PointD(
            (425f.getDp() / 2).toDouble(),
            (ScreenUtils.getScreenHeight() / 2 - 50f.getDp()).toDouble()
        )
        val currData = MarkerDataNew(
            markerId = userData.userId,
            markerType = 2,
            data = userInfo,
            point = point
        )
        currData.userData = userInfo
        MarkerDataNew.setMarkerSize(currData, 0f)
        return currData
    }

    fun updateUI(markerData: MarkerDataNew) {
        val currData = getCurrMarkerData(markerData) ?: return
        binding.userMarker.update(currData)
    }


    private fun showLoading() {
        binding.progressBar.run {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        }
        // Clearing the label leaves only the spinner visible until hideLoading restores the
        // default text.
        binding.btnInvite.textView.text = ""
    }

    private fun hideLoading() {
        binding.progressBar.run {
            if (visibility == View.VISIBLE) visibility = View.INVISIBLE
        }
        btnDefaultUI()
    }

    fun changeStatus(inviteTime: Long) {
        // Cancel any running countdown first so two jobs never write the button text at the same
        // time. onCompletion does not run end() for the cancelled job.
        job?.cancel()
        job = null
        hideLoading()
        // Zero means no invite has been sent; hideLoading has already restored the default
        // enabled-looking button.
        if (inviteTime == 0L) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // The invite stays locked for 86,399,000 ms, which is one second short of 24 hours. For an
        // invite sent one hour ago, diff = 86,399,000 - 3,600,000 = 82,799,000 ms, which gives
        // 82,799 s and the label "22:59:59".
        val diff = (inviteTime + 86399000L - currentTime)
        val needCountDown = diff > 0
        binding.btnInvite.run {
            // While the countdown runs the button cannot be tapped; the end callback enables it
            // again.
            this.isEnabled = !needCountDown
            this.textView.setTextColor(context.toColor(R.color.dark_100))
            if (needCountDown) {
                val time = (diff / 1000)
                countDown(time,
                    start = {
                        background = ContextCompat.getDrawable(context, R.drawable.map_bg_767676)
                        textView.text = getTimeStr(time)
                    },
                    next = { textView.text = it },
                    end = {
                        this.isEnabled = true
                        btnDefaultUI()
                    }
                )
            } else {
                btnDefaultUI()
            }
        }
    }

    fun changeWhatsUpStatus(state: UserWhatsUpState) {
        val currData = binding.userMarker.currData ?: return
        // Updates for other users are ignored, because this view shows a single marker.
        if (currData.markerId != state.userId) return
        val has = currData.userData?.whatsUpState != state.state
        // The marker is redrawn only when the state really changes.
        if (has) {
            currData.userData?.whatsUpState = state.state
            binding.userMarker.update(currData)
        }
    }

    fun updateHasNotWhatsUpUnreadMsg(msg: UserNotWhatsUpUnreadMsg) {
        val currData = binding.userMarker.currData ?: return
        if (currData.markerId != msg.userId) return
        // Any positive count sets the flag; zero or a negative count clears it.
        currData.userData?.hasNotWhatsUpUnreadMsg = msg.num.run { this > 0 }
        binding.userMarker.update(currData)
    }


    private fun btnDefaultUI() {
        binding.btnInvite.background = ContextCompat.getDrawable(context, io.cybezo.widget.lib.R.drawable.bg_btn_primary)
        binding.btnInvite.textView.text = i18n("common_invite_title")
    }

    private fun countDown(
        time: Long = 30,
        start: CoroutineScope.() -> Unit,
        next: (time: String) -> Unit,
        end: () -> Unit
    ) {
        // If scope is null, nothing is launched and job stays null.
        job = scope?.launch {
            // Counts from time down to 0 inclusive, one value per second after a delay, so time =
            // 3 emits 3, 2, 1, 0 over four seconds.
            flow {
                var count = time
                while (count >= 0) {
                    delay(1000)
                    //发射数据
                    emit(count--)
                }
            }.onStart {
                // onStart 操作符：上游 Flow 开始执行之前
                this@launch.start()
            }.onCompletion { cause ->
                //end 结束
                if (cause !is CancellationException) end()
            }.catch {
                //可以捕获前面操作符和上游Flow中的异常
                log.e(it.message ?: "Unkown Error")
            }.collect {
                //next 中
                next(getTimeStr(it))
            }
        }
    }

    @SuppressLint("DefaultLocale")
    fun getTimeStr(time: Long): String {
        // Hours are not capped and each part is padded to two digits: 90061 gives h = 25, m = 1, s
        // = 1, so "25:01:01".
        val h = time / 60 / 60
        val m = time / 60 % 60
        val s = time % 60
        return (if (h < 10) "0${h}" else "$h") + ":" + (if (m < 10) "0${m}" else "$m") + ":" + (if (s < 10) "0${s}" else "$s")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the marker view and stops any countdown, so no coroutine writes to the button
        // once the view is detached.
        binding.userMarker.onDestroy()
        job?.cancel()
    }

}
