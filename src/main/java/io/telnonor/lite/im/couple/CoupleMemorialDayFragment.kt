/*
 * Shows the memorial-day page opened through the "couple_memorial_day" link. Type 1 uses the
 * anniversary artwork and text and any other value the birthday layout, and each logs a show
 * event. A main-thread timer counts seconds and closes the page, Back works once the count reaches
 * 2, and destroying the view posts the close event.
 */
package io.telnonor.lite.im.couple

import androidx.activity.addCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentCoupleMemorialDayBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["couple_memorial_day"])
class CoupleMemorialDayFragment :
    BaseBindFragment<FragmentCoupleMemorialDayBinding>() {
    private var job: Job? = null
    /**
     * The timer counts this up and holds it at 2, the value at which both the timer and Back close
     * the page.
     */
    private var time = 0

    @Param(name = "memorial_day_type")
    private var type = 0

    override fun getLayout(): Int = R.layout.fragment_couple_memorial_day

    override fun initView() {
        super.initView()
        if (type == 1) {
            mBinding.ivBg.setImageResource(R.mipmap.bg_couple_memorial_day_two)
            mBinding.ivIcon.setImageResource(R.mipmap.ic_couple_memorial_day_two)
            mBinding.tvMessage.text = i18n("adv_anniversary_note")
            Analyze.event("memorial_annual_show")
        } else {
            Analyze.event("memorial_birthday_show")
        }
        startTimer()
    }

    override fun initListener() {
        super.initListener()
        // Until time reaches 2, this callback swallows Back without closing.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (time >= 2) {
                this@CoupleMemorialDayFragment.finish(true)
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
    }

    private fun startTimer() {
        job = CoroutineScope(Dispatchers.Main).launch {
            // For example, the tick at 1 s sets time to 1, the tick at 2 s sets it to 2, and the
            // tick at 3 s finishes the page.
            delay(1000)
            while (true) {
                if (time >= 2) {
                    this@CoupleMemorialDayFragment.finish(true)
                } else {
                    time++
                }
                delay(1000)
            }
        }
    }

    private fun stopTimer() {
        job?.cancel()
        job = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopTimer()
        // This is posted whichever way the page closes, so listeners learn it is gone.
        LiveEventBus.get<Boolean>("couple_memorial_day_close").post(true)
    }
}
