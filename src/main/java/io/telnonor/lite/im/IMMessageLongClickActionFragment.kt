package io.telnonor.lite.im

import android.graphics.Bitmap
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.ClipboardUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.updateMessageVoiceIsShowText
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImLongClikcActionBinding
import io.telnonor.lite.modules.im.databinding.ItemChatMessageActionBinding
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.toast
import kotlinx.coroutines.launch

/**
 * A message's long-press actions: the pressed bubble's picture where it stood on the chat page, and
 * what can be done with the message (copy a text, reply, show or hide a voice's text, take back one's own,
 * delete). The chat page follows each through its event bus.
 */
@FragmentProvider(link = [IMNavInterface.IM_MESSAGE_LONG_CLICK_ACTION])
class IMMessageLongClickActionFragment : BaseBindFragment<FragmentImLongClikcActionBinding>() {

    @Param(name = IMNavInterface.KEY_X)
    private var x = 0f

    @Param(name = IMNavInterface.KEY_Y)
    private var y = 0f

    @Param(name = IMNavInterface.KEY_BITMAP)
    private var bitmap: Bitmap? = null

    @Param(name = IMNavInterface.CLIENT_MSG_ID)
    private var clientMsgId = ""

    @Param(name = IMNavInterface.KEY_FRIEND_TYPE)
    private var friendType = ""

    @Param(name = IMNavInterface.KEY_IS_SHOW_VOICE_TEXT)
    private var isShowVoiceText = false

    override fun getLayout(): Int = R.layout.fragment_im_long_clikc_action

    override fun initView() {
        super.initView()
        mBinding.ivMessage.setImageBitmap(bitmap)
        mBinding.ivMessage.x = x
        mBinding.ivMessage.y = y
        mBinding.root.setOnClickListener { finish() }
    }

    override suspend fun handleData() {
        super.handleData()
        val module = IMMgr.getModule<MessageModule>()
        val message = module.getMsgByClientMsgId(clientMsgId) ?: return finish()
        val actions = mutableListOf<Pair<String, suspend () -> Unit>>()
        if (message.message.msgType == ChatContentType.TEXT) {
            actions.add("common_copy_hover_notice" to { copy(message) })
        }
        actions.add("im_reply" to { LiveEventBus.get<Message>("im_reply_message").post(message) })
        if (message.message.msgType == ChatContentType.VOICE) {
            actions.add(if (isShowVoiceText) "im_voice_text_hide" to {
                module.updateMessageVoiceIsShowText(false, message)
                LiveEventBus.get<Message>("im_translate_voice_to_text_hide").post(message)
            } else "im_voice_to_text" to {
                module.updateMessageVoiceIsShowText(true, message)
                LiveEventBus.get<Message>("im_translate_voice_to_text").post(message)
            })
        }
        if (message.message.senderId == UserCenter.currUid) {
            actions.add("im_withdraw" to { LiveEventBus.get<Message>("im_recall_message").post(message) })
        }
        actions.add("common_delete_title" to { module.deleteMsg(clientMsgId) })
        actions.forEach { (name, action) ->
            val item = ItemChatMessageActionBinding.inflate(layoutInflater, mBinding.llAction, false)
            mBinding.llAction.addView(item.root, LinearLayoutCompat.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            item.itemTvName.text = i18n(name)
            item.btnPhotos.setOnClickListener {
                Analyze.event("im_message_action", hashMapOf("action" to name, "friend_type" to friendType))
                launch {
                    action()
                    finish()
                }
            }
        }
    }

    private fun copy(message: Message) {
        val text = Gson().fromJson(message.message.content, TextMessageInfo::class.java).text ?: return
        ClipboardUtils.copyText(text)
        i18n("common_copied_notice").toast()
    }
}
