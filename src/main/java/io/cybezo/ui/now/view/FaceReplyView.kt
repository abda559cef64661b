/*
 * Shows a row of quick emoji reactions loaded from the server, and sends an emoji reply for the
 * current item when an icon is tapped or when an emoji id arrives on the "now_reply_emote" event
 * channel. setNowFace stores the callback that maps an emoji id to the item being replied to, and
 * like reads it to fill the request. A successful reply is posted as EmoteData on
 * "now_reply_emote_data" for other views. A failed reply shows a toast. The send and add buttons
 * forward their clicks to sendClick and imgClick.
 */
package io.cybezo.ui.now.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ViewFaceReplyBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ext.load
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.EmoteData
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.launch

class FaceReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView(context, attrs) {
    private val binding = ViewFaceReplyBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Sent as the "type" field of every reply request built in like.
     */
    var type = 1

    /**
     * like calls this with the tapped emoji id to get the target item. If the callback or its
     * result is null, the request falls back to dataId 0.
     */
    private var callback: ((Int) -> NowLocationResult?)? = null

    var isFirstClick = false

    var sendClick : ((View) -> Unit)? = null

    init {
        // The load starts at construction, so the icon row fills in only after the request
        // returns.
        initEmoji()
        isFirstClick = true
    }

    var imgClick : ((View) -> Unit)? = null

    /**
     * The send and add buttons stay inert until this runs. sendClick and imgClick are read at
     * click time, so they can be assigned before or after this call.
     */
    fun setNowFace(fragment: BaseFragment, callback: ((Int) -> NowLocationResult?)?) {
        this.callback = callback
        binding.tvSend.singleClick {
            sendClick?.invoke(this@FaceReplyView)
        }
        binding.imgAdd.singleClick {
            imgClick?.invoke(this@FaceReplyView)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LiveEventBus.get<Int>("now_reply_emote").observe(this){
            // A null event value is sent as emoji id 0.
            like(it ?: 0)
        }
    }

    private fun initEmoji(){
        launch {
            val result =  TelnonorRepo.discoverApi.getFastEmoji()
            if(result is ApiResult.Success){
                // Clearing first keeps a repeated load from stacking duplicate icons.
                binding.faceContainer.removeAllViews()
                // The body is parsed as a JSON array of emoji ids. For example, "[5,9]" gives [5,
                // 9], and take(1) shows only 5.
                val list = Gson().fromJson(result.data, IntArray::class.java)
                list.take(1).forEach { emojiId ->
                    val child = ImageView(context)
                    child.layoutParams = LinearLayoutCompat.LayoutParams(getDp(36), getDp(36)).apply {
                        rightMargin = getDp(20f).toInt()
                    }
                    child.scaleType = ImageView.ScaleType.FIT_CENTER
                    binding.faceContainer.addView(child)
                    val e = EmojiMgr.createByEmojiId(emojiId)
                    child.load(e.imgUri)
                    child.singleClick {
                        like(emojiId)
                    }
                }
            }
        }
    }

    private fun like(emojiId:Int) {
        // The callback runs before the coroutine starts, so the item captured is the one current
        // at tap time.
        val data = callback?.invoke(emojiId)
        launch {
            val map = HashMap<String,Any>()
            map["dataId"] = data?.emotionDataId ?: 0L
            map["emojiId"] = emojiId
            map["type"] = type
            val result =  TelnonorRepo.discoverApi.replyEmoji(map)
            if(result is ApiResult.Success){
                // Fields are the data id, 1, the emoji id, and a flag. The flag is true only when
                // the item reported liked as false; a null item gives false.
                val data1 = EmoteData(data?.emotionDataId ?:0L,
                    1,emojiId,data?.liked == false)
                LiveEventBus.get<EmoteData>("now_reply_emote_data").post(data1)

            }else if(result is ApiResult.ApiError){
                i18n("now_send_fail_delete").toast()
            }else{
                i18n("common_connection_failed_toast").toast()
            }
        }
    }
}
