/*
 * Chat bubble that shows a video message as a thumbnail card with its duration and a play icon.
 * showVideoMessage binds a Message by parsing its JSON content into VideoMessageInfo, then picks a
 * thumbnail source. Clicks and long clicks on the card are forwarded to the IChatItemActions
 * stored by the last bind, so nothing fires before the first bind.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson

import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.data.im.message.VideoMessageInfo
import io.cybezo.ui.im.provider.IChatItemActions
import io.cybezo.utwidget.UTTextView
import io.cybezo.view.AdaptiveImageView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class IMChatVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : FrameLayout(context, attrs, def) {

    private var message: Message? = null
    private var itemActions: IChatItemActions? = null
    private lateinit var mImageView: AdaptiveImageView
    private lateinit var mTvTime: UTTextView
    private lateinit var mCardView: CardView
    private lateinit var mIvPlay: AppCompatImageView

    init {
        inflate(getContext(), R.layout.item_chat_video, this)
        mImageView = findViewById(R.id.img_photo)
        mTvTime = findViewById(R.id.tv_video_time)
        mCardView = findViewById(R.id.card_view)
        mIvPlay = findViewById(R.id.iv_play_video)
        mCardView.forbidSimulateClick()
        // Clicks within 800 ms of the last accepted click are dropped. The timestamp is stored on
        // the card itself through setLastClickTime.
        mCardView.setOnClickListener {
            val cur = System.currentTimeMillis()
            if (cur - mCardView.getLastClickTime() > 800 || mCardView is Checkable) {
                mCardView.setLastClickTime(cur)
                message?.let {
                    itemActions?.onClickVideo(message!!, mCardView)
                }
            }
        }
        // Returning true consumes the long press, so a plain click is not also delivered.
        mCardView.setOnLongClickListener { view ->
            message?.let {
                itemActions?.onLongClickView(it, view)
            }
            true
        }
    }

    fun showVideoMessage(message: Message, itemActions: IChatItemActions) {
        this.itemActions = itemActions
        this.message = message
        val videoMessageInfo = Gson().fromJson(
            message.message.content, VideoMessageInfo::class.java
        )
        // The duration in milliseconds is formatted as minutes and seconds. UTC keeps the local
        // zone offset from shifting the value, so 75000 gives "01:15". Whole hours do not appear
        // in this pattern.
        mTvTime.text = SimpleDateFormat("mm:ss", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(videoMessageInfo.duration)
        // The play icon is visible only when the message state is 0.
        mIvPlay.visibility = if (message.message.state == 0) {
            View.VISIBLE
        } else View.GONE
        showImage(message, videoMessageInfo)
    }

    private fun showImage(
        data: Message, videoMessageInfo: VideoMessageInfo
    ) {
        if (data.mediaData != null) {
            val messageMediaEntity = data.mediaData
            var url = messageMediaEntity!!.thumbnailUrl
            // A local thumbnail from mediaData is preferred when its path is non-empty and the
            // file exists. Otherwise the URL from the JSON is used, or "" if that is null. Size
            // still comes from mediaData.
            if (TextUtils.isEmpty(url) || !File(url).exists()) {
                url = videoMessageInfo.thumbnailUrl ?: ""
            }
            mImageView.showImage(
                url, data.message.state,
                messageMediaEntity.width, messageMediaEntity.height
            )
        } else {
            // Without mediaData, both thumbnail and size come from the JSON. Any exception thrown
            // while showing it is caught and ignored.
            try {
                mImageView.showImage(
                    videoMessageInfo.thumbnailUrl ?: "", data.message.state,
                    videoMessageInfo.width, videoMessageInfo.height
                )
            } catch (e: Exception) {
            }
        }
    }
}
