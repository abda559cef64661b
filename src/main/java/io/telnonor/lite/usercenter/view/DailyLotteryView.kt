/*
 * Shows the daily draw card: a countdown to the end of the local day, plus a claim or "tomorrow"
 * button chosen from the bonus data fetched through TelnonorRepo. The timer is built in init and
 * started at most once, on the first setData call. queryInfo runs on each setData call and on
 * every "update_lottery" event. It hides both buttons, then shows one and swaps the click listener
 * according to claimStatus and isOpen. The timer is cancelled once the draw is claimed or open,
 * and when the view leaves the window.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.data.DrawerData
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.databinding.ViewUserDailyLotteryBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.utils.CountdownTimer
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class DailyLotteryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    private val binding = ViewUserDailyLotteryBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Its duration is computed once, at construction, from the time left until 23:59:59 today.
     */
    private val countdownTimer: CountdownTimer
    /**
     * Guards against restarting the countdown when setData is called more than once.
     */
    private var isStart = false

    init {
        setRoundRect(this, 16f.dp)
        countdownTimer = CountdownTimer(
            totalTimeMillis = getNowLastTime() - System.currentTimeMillis(),
            intervalMillis = TimeUnit.SECONDS.toMillis(1),
            onTick = { millisUntilFinished ->
                binding.timeTxt.text = millisUntilFinished.toString()
            },
            onFinish = {}
        )
    }

    fun setData(
        fragment: BaseFragment, drawerData: DrawerData, friendInfo: FriendInfo
    ) {
        forbidSimulateClick(this)
        // Default listener; queryInfo replaces it once the server result selects the tomorrow or
        // open state.
        setOnClickListener(DailyLotterySetDataClick(this))
        LiveEventBus.get<Any>("update_lottery")
            .observe(this) {
                queryInfo()
            }
        queryInfo()
        if (!isStart) {
            countdownTimer.start()
            isStart = true
        }
    }

    // 每日任务，拉取每日抽签信息
    private fun queryInfo() {
        launch {
            val result = TelnonorRepo.api.getCouplesBonuss()
            if (result is ApiResult.Success) {
                // Both buttons are hidden first, so each successful result starts from a blank
                // state. A non-success result leaves the previous UI unchanged.
                binding.tomorrowBtn.visibility = View.INVISIBLE
                binding.lotteryBtn.visibility = View.INVISIBLE
                val data = result.data
                // claimStatus 2 is checked before isOpen. In that state only the tomorrow button
                // shows and the countdown is stopped and hidden.
                if (data.dailyTask.claimStatus == 2) {
                    binding.tomorrowBtn.visibility = View.VISIBLE
                    binding.timeTxt.visibility = View.INVISIBLE
                    countdownTimer.cancel()
                    forbidSimulateClick(this@DailyLotteryView)
                    setOnClickListener(DailyLotteryTomorrowClick(this@DailyLotteryView))
                } else if (data.isOpen()) {
                    if (data.dailyTask.claimStatus == 2) {
                        binding.tomorrowBtn.visibility = View.VISIBLE
                    } else {
                        binding.timeTxt.visibility = View.INVISIBLE
                        countdownTimer.cancel()
                        forbidSimulateClick(this@DailyLotteryView)
                        // The open-state listener is given the fetched data, so a click acts on
                        // this result.
                        setOnClickListener(DailyLotteryOpenClick(this@DailyLotteryView, data))
                        binding.lotteryBtn.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 获取当前的结束时间戳
     */
    private fun getNowLastTime(): Long {

        // Despite the name, this is midnight at the start of today, in the local date.
        val endOfDay = LocalDateTime.of(
            LocalDate.now(), LocalTime.MIDNIGHT
        )

        // Adding 86,399,000 ms (23 h 59 m 59 s) moves midnight to 23:59:59 of the same day in the
        // system time zone.
        val endTimestamp = endOfDay.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() + 86399000

        logi(
            "获取到当前时间为 ${TimeUtils.date2String(Date(endTimestamp))} ",
            "initTime"
        )
        return endTimestamp

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks from writing into the binding after the view is detached.
        countdownTimer.cancel()
    }

}
