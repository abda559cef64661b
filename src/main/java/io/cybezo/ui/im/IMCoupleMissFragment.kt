/*
 * Counts "miss you" taps toward the peer whose sid comes in the arguments, shows today's total and
 * saves it per day through UserCenter. Each tap or long-press tick raises missNum, animates the
 * button and counter, vibrates and posts an animation event. A java.util.Timer schedules messages
 * that run on a main-thread Handler. Taps less than 500 ms apart form one burst, and 1 s after the
 * last tap, message 1000 posts the total to "im_send_miss_message". A long press repeats message
 * 1001 every 200 ms until the finger lifts, and then setLongClickAction stops the timer, sends the
 * total and saves it.
 */
package io.cybezo.ui.im

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.TextViewCompat
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.animator.SoundPlayer
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentImCoupleMissBinding
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.MissInfo
import io.cybezo.core.utils.TimeUtils
import io.cybezo.data.im.MissYouEventBusInfo
import java.util.Timer
import java.util.TimerTask

class IMCoupleMissFragment : BaseBindFragment<FragmentImCoupleMissBinding>() {

    // 映射layout 虚拟类
    override fun getLayout(): Int = R.layout.fragment_im_couple_miss

    companion object {

        /**
         * 开启fragment实例
         */
        fun startIMCoupleMissFragment(sId: String): IMCoupleMissFragment {
            val imCoupleMissFragment = IMCoupleMissFragment()
            val args = Bundle()  //参数是固定写法
            args.putString("sid", sId)  //这里也可以传递多个值
            imCoupleMissFragment.arguments = args  //设置参数
            return imCoupleMissFragment
        }

    }

    private var mSid = ""

    /**
     * Number of taps in the current burst; it is reset to 0 after each send.
     */
    private var clickCount = 0
    /**
     * Set from the start of a long click until ACTION_UP or ACTION_CANCEL; while it is set, the
     * click listener ignores clicks.
     */
    private var isLongClick = false

    private var delayTimer: Timer? = null
    private var task: TimerTask? = null

    private var lastClickTime: Long = 0
    private lateinit var soundPlayer: SoundPlayer
    /**
     * Today's running total, not the size of one burst.
     */
    private var missNum = 0

    override fun initView() {
        super.initView()
        mBinding.missClViewRoot.setPadding(
            0, 0, 0,
            ImmersionBar.getNavigationBarHeight(this)
        )
        mSid = arguments?.getString("sid") ?: ""

        soundPlayer = SoundPlayer(requireContext())

        getMissNum()
        mBinding.missClViewRoot.postDelayed({ showNum() }, 100)
    }

    override fun onResume() {
        super.onResume()
        getMissNum()
        showNum()
    }

    /**
     * Uses the stored count only when its date string equals today's formatted date, so a record
     * of (yesterday, 7) gives 0 and the count restarts each day.
     */
    private fun getMissNum() {
        val millis = System.currentTimeMillis()

        val userSendMissNum = UserCenter.getUserSendMissNum(mSid)
        missNum = if (userSendMissNum != null
            && TimeUtils.FormatYMDTime(millis) == userSendMissNum.time
        ) {
            userSendMissNum.num
        } else 0

    }

    @SuppressLint("ClickableViewAccessibility")
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 长按时定时触发
                1001 -> {
                    // Long-press ticks do not save the count; setLongClickAction saves it when the
                    // press ends.
                    missNum += 1
                    clickCount += 1
                    showNum()
                    playSendAnimation()
                    context?.vibrate()
                    LiveEventBus.get<MissYouEventBusInfo>("im_send_miss_animation")
                        .post(MissYouEventBusInfo(mSid, mBinding.vSendMissImage))
                }
                else -> {
                    if (clickCount == 1) {
                        sendMissYouMessage()
                    } else if (clickCount > 1) {
                        sendMissYouMessage()
                    }
                    // Stops the one-shot timer, and resetting clickCount starts a new burst.
                    cancelTimer()
                    clickCount = 0
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.vSendMissImage.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (isLongClick) {
                return@setOnClickListener
            }
            // Taps at 0, 300 and 700 ms give clickCount 1, 2 and 3; a tap at 1300 ms comes 600 ms
            // later and resets it to 1. missNum rises by one either way.
            if (currentTimeMillis - lastClickTime < 500) { // 小于500毫秒认为是连续点击
                missNum += 1
                clickCount += 1
            } else {
                missNum += 1
                clickCount = 1
            }
            context?.vibrate()
            showNum()
            playSendAnimation()
            // Restarts the 1 s countdown, so only the last tap of a burst leads to a send.
            delayClick()
            lastClickTime = currentTimeMillis
            // Saved on every tap, so leaving before the timer fires keeps the count.
            setUserSendMissNum()
            LiveEventBus.get<MissYouEventBusInfo>("im_send_miss_animation")
                .post(MissYouEventBusInfo(mSid, mBinding.vSendMissImage))
        }

        // Returning false leaves the event to the click and long-click listeners; this listener
        // only reacts to release or cancel after a long press.
        mBinding.vSendMissImage.setOnTouchListener(View.OnTouchListener { _, event ->
            if ((event.action == MotionEvent.ACTION_UP
                        || event.action == MotionEvent.ACTION_CANCEL)
                && isLongClick
            ) {
                setLongClickAction()
            }
            return@OnTouchListener false
        })

        mBinding.vSendMissImage.setOnLongClickListener {
            isLongClick = true
            longClick()
            // Returning true marks the long click as handled, so no click is performed on release.
            true
        }

    }

    /**
     * Clears the flag first so later taps count again, then stops the repeating ticks, posts the
     * total and saves it.
     */
    private fun setLongClickAction() {
        isLongClick = false
        cancelTimer()
        sendMissYouMessage()
        setUserSendMissNum()
        clickCount = 0
    }

    /**
     * Cancels the previous task and timer before creating new ones, so at most one send is
     * pending; a cancelled Timer cannot be reused, so a new one is made.
     */
    private fun delayClick() {
        if (task != null) {
            task!!.cancel()
        }
        task = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1000
                handler.sendMessage(message)
            }
        }
        delayTimer?.cancel()
        delayTimer = Timer()
        delayTimer?.schedule(task!!, 1000) // 这里设置延时1秒
    }

    private fun longClick() {
        Log.e("==========", "===============longClick========")
        if (task != null) {
            task!!.cancel()
        }
        task = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1001
                handler.sendMessage(message)
            }
        }
        delayTimer?.cancel()
        delayTimer = Timer()
        // Fixed-delay repetition: holding for about 1 s gives ticks near 100, 300, 500, 700 and
        // 900 ms.
        delayTimer?.schedule(task!!, 100, 200) // 延时100毫秒后每200毫秒执行一次
    }

    /**
     * Keyed by sid, with today's date string, which getMissNum compares on the next load.
     */
    private fun setUserSendMissNum() {
        // 保存当天发送的想念次数
        val time = TimeUtils.FormatYMDTime(System.currentTimeMillis())
        val missInfo = MissInfo(time, missNum)
        UserCenter.setUserSendMissNum(mSid, missInfo)
    }

    private fun sendMissYouMessage() {
        // Posts the day's total as a string, not the size of the burst.
        LiveEventBus.get<String>("im_send_miss_message").post(missNum.toString())
    }

    private fun showNum() {
        mBinding.tvMissNum.text = missNum.toString()
        // Auto-sizes between 20 and 28 dp in 1 dp steps, so longer numbers shrink to fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            mBinding.tvMissNum, 20, 28, 1,
            TypedValue.COMPLEX_UNIT_DIP
        )
    }

    /**
     * Plays only when AutoPlayScheduler is not playing; the finally block plays the sound even
     * when stopping the earlier one throws.
     */
    private fun playingSound() {
        if (!AutoPlayScheduler.getInstance().isPlaying()) {
            try {
                soundPlayer.stop(R.raw.sound_im_couple_send_miss)
            } catch (e: Exception) {
                e.printStackTrace()
                soundPlayer.release()
            } finally {
                soundPlayer.play(R.raw.sound_im_couple_send_miss, 1)
            }
        }
    }

    private fun playSendAnimation() {
        // Scales up to 1.2 over 50 ms, then the end action scales back to 1 over another 50 ms.
        mBinding.vSendMissImage.animate()
            .scaleX(1.2f)
            .scaleY(1.2f)
            .setDuration(50)
            .withEndAction {
                mBinding.vSendMissImage.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(50)
            }.start()

        mBinding.llMissNum.animate()
            .scaleX(1.2f)
            .scaleY(1.2f)
            .setDuration(50)
            .withEndAction {
                mBinding.llMissNum.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(50)
            }.start()

    }

    private fun cancelTimer() {
        if (task != null) {
            task!!.cancel()
        }
        if (delayTimer != null) {
            delayTimer?.cancel()
        }
    }

    /**
     * Releases the sound player and stops pending timer ticks once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        soundPlayer.release()
        cancelTimer()
    }
}
