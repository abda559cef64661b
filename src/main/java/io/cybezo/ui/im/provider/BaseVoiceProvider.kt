/*
 * Binds a voice chat message into a list row and draws its playback state. showData first binds
 * the shared container, then finds the message's play info and draws the row from it: transcript
 * text, duration label, bar width, unplayed dot, and idle icon or Lottie animation. The play info
 * comes from the message itself, else from the cache held by the item actions, else it is built
 * from the message's JSON content. The fields are overwritten on every showData call, so they only
 * hold the row bound most recently.
 */
package io.cybezo.ui.im.provider

import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.ext.dp
import io.telnonor.lite.ext.toTime
import io.telnonor.lite.im.data.IMVoicePlayInfo
import io.telnonor.lite.im.data.PlayState
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msg.VoiceMessageInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPx
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * The type parameter is not used by showData, which always takes a Message.
 */
abstract class BaseVoiceProvider<T> : BaseItemProvider<T>() {
    private var data: Message? = null
    private lateinit var container: BaseChatItem
    private var itemActions: IChatItemActions? = null

    /**
     * The container is bound before the play info is found, and the play info is found before any
     * view is drawn, because every later step reads data.voicePlayInfo.
     */
    @SuppressLint("SetTextI18n")
    fun showData(
        helper: BaseViewHolder,
        data: Message,
        itemActions: IChatItemActions?,
        isRight: Boolean = true
    ) {
        this.data = data
        this.itemActions = itemActions
        container = helper.getView<BaseChatItem>(R.id.container)
        val llMessage = helper.getView<ConstraintLayout>(R.id.ll_message)
        val lottieProcess = helper.getView<LottieAnimationView>(R.id.lottieProcess)
        val tvTime = helper.getView<UTTextView>(R.id.tvTime)
        val imgProcess = helper.getView<ImageView>(R.id.imgProcess)
        val viewProcess = helper.getView<View>(R.id.viewProcess)
        val viewCircle = helper.getView<View>(R.id.viewCircle)
        val lineView = helper.getView<View>(R.id.line)
        val tvTextView = helper.getView<UTTextView>(R.id.tvText)

        container.setBaseData(data, itemActions)
        container.showNotice(data.message.state)
        container.setState(data.message.state)

        // 获取语音播放数据，转换数据类型
        if (data.voicePlayInfo == null) {
            // A new play info is built only when the cache has none for this clientMsgId, so
            // progress and play state already in the cache are kept when a row is rebound.
            if (itemActions?.getVoicePlayInfo(data.message.clientMsgId) == null) {
                // A null result from Gson is allowed: duration then falls back to 0, and url and
                // text stay null.
                val voiceInfo = Gson().fromJson(
                    data.message.content,
                    VoiceMessageInfo::class.java
                )

                val voicePlayInfo = IMVoicePlayInfo()
                val duration = voiceInfo?.duration ?: 0L
                voicePlayInfo.showDuration = duration
                // The total is the duration times 1000, so a duration of 12 gives 12000.
                voicePlayInfo.voiceTotalProcess = duration * 1000
                voicePlayInfo.voicePlayProcess = null
                voicePlayInfo.isPlayed = data.message.voiceIsPlayed
                voicePlayInfo.localUrl = data.mediaData?.localPath
                voicePlayInfo.url = voiceInfo?.voiceUrl
                voicePlayInfo.playState = PlayState.Normal
                voicePlayInfo.text = voiceInfo?.text
                itemActions?.setVoicePlayInfo(
                    data.message.clientMsgId,
                    voicePlayInfo
                )
            }

            // The value is read back from the cache instead of using the local object. If
            // itemActions is null it stays null, the whole let block below is skipped and no click
            // listener is set.
            data.voicePlayInfo = itemActions?.getVoicePlayInfo(data.message.clientMsgId)
        } else {
            // A play info already on the message wins and overwrites whatever the cache holds for
            // this clientMsgId.
            itemActions?.setVoicePlayInfo(
                data.message.clientMsgId,
                data.voicePlayInfo!!
            )
        }

        // The played flag is refreshed from the message on every bind, even for cached play info.
        data.voicePlayInfo?.isPlayed = data.message.voiceIsPlayed
        data.voicePlayInfo?.let {
            // 是否显示结果
            if (data.message.voiceIsShowText) {
                if (lineView.visibility != VISIBLE) {
                    lineView.visibility = VISIBLE
                }
                if (tvTextView.visibility != VISIBLE) {
                    tvTextView.visibility = VISIBLE
                }
                // A null or empty transcript shows the localized failure text instead of a blank
                // line.
                if(it.text.isNullOrEmpty()){
                    tvTextView.text = i18n("im_transcribe_failed_text")
                }else{
                    tvTextView.text = it.text
                }
            } else {
                // The text is cleared as well as hidden, so a recycled row cannot show an old
                // transcript.
                tvTextView.text = ""
                if (lineView.visibility == VISIBLE) {
                    lineView.visibility = GONE
                }
                if (tvTextView.visibility == VISIBLE) {
                    tvTextView.visibility = GONE
                }
            }
            // 控制音频时长
            val duration = it.showDuration ?: 0
            // A duration of 15 is shown as 15 followed by two apostrophes.
            tvTime.text = "$duration''"

            val viewProcessLayoutParams = viewProcess.layoutParams
            // The bar grows with the duration up to one minute. For example, 30 gives 0.5 and adds
            // half of 90.toPx, while 60 or more adds all of it.
            val maxDuration = min(duration / 60.0, 1.0)
            viewProcessLayoutParams.width = if (isRight) {
                (8f.toPX + maxDuration * 90.toPx).toInt()
            } else {
                (tvTime.width + 32.dp + maxDuration * 90.toPx).toInt()
            }
            viewProcess.layoutParams = viewProcessLayoutParams

            // 语音是否播放过
            if (it.isPlayed == true) {
                if (viewCircle.visibility == VISIBLE) {
                    viewCircle.visibility = INVISIBLE
                }
            } else {
                // For an unplayed voice, right rows hide the dot and left rows show it. The
                // condition is true only when the current visibility differs from that target.
                if (isRight == (viewCircle.visibility == VISIBLE)) {
                    viewCircle.visibility = if (isRight) INVISIBLE else VISIBLE
                }
            }

            // 处理各种状态
            when (it.playState) {
                // The idle state shows the static icon and cancels any animation left over from a
                // recycled row.
                PlayState.Normal -> {
                    if (imgProcess.visibility != VISIBLE) {
                        imgProcess.visibility = VISIBLE
                    }
                    if (lottieProcess.visibility == VISIBLE) {
                        lottieProcess.visibility = GONE
                    }
                    lottieProcess.cancelAnimation()
                    if (isRight) {
                        tvTime.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.dark_100
                            )
                        )
                    } else {
                        tvTime.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.light_100
                            )
                        )
                    }
                }
                else -> {
                    // Any state other than Normal shows the animated indicator instead of the
                    // static icon.
                    if (imgProcess.visibility == VISIBLE) {
                        imgProcess.visibility = GONE
                    }
                    if (lottieProcess.visibility != VISIBLE) {
                        lottieProcess.visibility = VISIBLE
                    }
                    if (isRight) {
                        tvTime.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.dark_100
                            )
                        )
                    } else {
                        tvTime.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.green_4ee9ca
                            )
                        )
                    }
                    // The animation is loaded and started only when it is not already running, so
                    // rebinding during playback does not restart it. A repeat count of -1 loops
                    // forever, and REVERSE plays it back and forth.
                    if (!lottieProcess.isAnimating) {
                        lottieProcess.setAnimation(if (isRight) "lottie/im_voice_right.json" else "lottie/im_voice_left.json")
                        lottieProcess.repeatCount = -1
                        lottieProcess.repeatMode = LottieDrawable.REVERSE
                        lottieProcess.playAnimation()
                    }
                }
            }

            llMessage.forbidSimulateClick()
            // The click passes both the message and its play info to the item actions.
            llMessage.singleClick { _ ->
                itemActions?.onClickViewVoice(
                    data,
                    it
                )
            }
        }
        // 长按事件
        llMessage.setOnLongClickListener { v ->
            itemActions?.onLongClickViewVoice(
                data,
                llMessage,
                data.message.voiceIsShowText
            )
            // Returning true consumes the long press, so no normal click follows it.
            return@setOnLongClickListener true
        }
    }

    /**
     * 更新语音播放倒计时
     */
    private fun updateTime(time: Long, tvTime: UTTextView) {
        var text = time.toTime()
        text = "$time''"
        tvTime.text = text
    }

    /**
     * 转换时间格式
     */
    open fun secondsToTimeFormat(seconds: Long): String {
        // Hours are taken off and not printed. For example, 3725 gives hours 1, remaining 125,
        // minutes 2 and secondsLeft 5, which formats as "02:05".
        val hours = TimeUnit.SECONDS.toHours(seconds)
        val remainingSeconds = seconds - TimeUnit.HOURS.toSeconds(hours)
        val minutes = TimeUnit.SECONDS.toMinutes(remainingSeconds)
        val secondsLeft = remainingSeconds - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format("%02d:%02d", minutes, secondsLeft)
    }
}
