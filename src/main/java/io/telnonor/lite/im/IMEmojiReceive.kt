package io.telnonor.lite.im

import com.google.gson.Gson
import io.telnonor.lite.animator.FullScreenAnimator
import io.telnonor.lite.im.data.msg.EmojiMessageInfo
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * Plays received emoji messages on the activity's full-screen animation layer. Screens that show one
 * user (the chat, the map card) register for that user; unread emoji messages are played when the
 * screen asks, and marked read. While the status is WAIT (another full-screen effect runs) they wait
 * and play once it is ON again; OFF drops them.
 */
object IMEmojiReceive {

    private const val TAG = "IMEmojiReceive"

    private var animatorRef: WeakReference<FullScreenAnimator>? = null
    private var showStatus: ShowEmojiStatus = ShowEmojiStatus.ON
    private val listeners = mutableMapOf<EmojiReceiveFromType, MutableSet<Long>>()
    private val waiting = ArrayDeque<Pair<Message, EmojiReceiveFromType>>()
    private val scope = MainScope()

    fun initIMEmojiReceiveAnimator(animator: FullScreenAnimator?) {
        animatorRef = animator?.let { WeakReference(it) }
    }

    fun clearEmojiReceiveAnimator() {
        animatorRef?.get()?.removeAllViews()
        animatorRef = null
        waiting.clear()
    }

    fun updateShowEmojiReceiveStatus(status: ShowEmojiStatus) {
        showStatus = status
        when (status) {
            ShowEmojiStatus.ON -> {
                while (waiting.isNotEmpty()) {
                    val (message, fromType) = waiting.removeFirst()
                    play(message, fromType)
                }
            }
            ShowEmojiStatus.OFF -> waiting.clear()
            ShowEmojiStatus.WAIT -> {}
        }
    }

    fun addEmojiReceiveListener(userId: Long, fromType: EmojiReceiveFromType) {
        listeners.getOrPut(fromType) { mutableSetOf() }.add(userId)
    }

    fun removeEmojiReceiveListener(userId: Long, fromType: EmojiReceiveFromType) {
        listeners[fromType]?.remove(userId)
    }

    /**
     * Plays the unread emoji messages of conversation [cid] received since its last read message.
     */
    fun showUnReadEmojiMsgByCid(cid: String, fromType: EmojiReceiveFromType) {
        scope.launch {
            val module = messageModule() ?: return@launch
            val list = withContext(Dispatchers.IO) { module.getNewEmojiMessageList(cid) }
            showAll(module, list, fromType)
        }
    }

    /**
     * Plays the unread emoji messages that user [userId] sent.
     */
    fun showUnReadEmojiMsgByUser(userId: Long, fromType: EmojiReceiveFromType) {
        scope.launch {
            val module = messageModule() ?: return@launch
            val list = withContext(Dispatchers.IO) {
                module.queryEmojiMsgByUserId(userId).filter { !it.message.isRead }
            }
            showAll(module, list, fromType)
        }
    }

    private suspend fun showAll(
        module: MessageModule,
        list: List<Message>,
        fromType: EmojiReceiveFromType
    ) {
        list.forEach { message ->
            when (showStatus) {
                ShowEmojiStatus.ON -> play(message, fromType)
                ShowEmojiStatus.WAIT -> waiting.addLast(message to fromType)
                ShowEmojiStatus.OFF -> {}
            }
            withContext(Dispatchers.IO) {
                module.updateMsgReadByClientMsgId(message.message.clientMsgId)
            }
        }
    }

    private fun play(message: Message, fromType: EmojiReceiveFromType) {
        val animator = animatorRef?.get() ?: return
        val info = try {
            Gson().fromJson(message.message.content, EmojiMessageInfo::class.java)
        } catch (e: Exception) {
            CTLog.e(TAG, "bad emoji content: ${e.message}")
            return
        } ?: return
        val data = FullScreenAnimator.AnimData(
            id = info.emojiId,
            count = info.count,
            avatar = message.user?.avatar,
            userName = message.user?.showUserName,
            map = fromType == EmojiReceiveFromType.MAP,
            fromType = fromType.ordinal
        )
        animator.sendFQ(animator, data)
    }

    private fun messageModule(): MessageModule? {
        val kClass = MessageModule::class
        if (!IMMgr.moduleMap.containsKey(kClass)) {
            CTLog.e("GETModule", "no module:$kClass")
            return null
        }
        return IMMgr.moduleMap[kClass] as MessageModule
    }
}
