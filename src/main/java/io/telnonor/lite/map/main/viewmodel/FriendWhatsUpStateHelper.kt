package io.telnonor.lite.map.main.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.map.data.UserNotWhatsUpUnreadMsg
import io.telnonor.lite.map.data.UserWhatsUpState
import io.telnonor.lite.map.data.WhatsUpState
import java.util.concurrent.ConcurrentHashMap

/**
 * The latest what's-up state and the count of other unread messages of each friend, as the chat
 * side reports them on "whats_up_state_change" and "not_whats_up_unread_msg_num_change", so a
 * marker built later shows them too. Friends are registered once their markers ask for them.
 */
class FriendWhatsUpStateHelper private constructor() {

    companion object {
        val INSTANCE: FriendWhatsUpStateHelper by lazy { FriendWhatsUpStateHelper() }
    }

    private val stateMap = ConcurrentHashMap<Long, WhatsUpState>()
    private val unreadNumMap = ConcurrentHashMap<Long, Int>()
    private val registered = ConcurrentHashMap.newKeySet<Long>()

    fun init(owner: LifecycleOwner) {
        LiveEventBus.get<UserWhatsUpState>("whats_up_state_change").observe(owner) {
            it ?: return@observe
            stateMap[it.userId] = it.state
        }
        LiveEventBus.get<UserNotWhatsUpUnreadMsg>("not_whats_up_unread_msg_num_change").observe(owner) {
            it ?: return@observe
            unreadNumMap[it.userId] = it.num
        }
    }

    fun getWhatsUpState(userId: Long): WhatsUpState = stateMap[userId] ?: WhatsUpState.DEF

    fun getNotWhatsUpUnreadMsgNum(userId: Long): Int = unreadNumMap[userId] ?: 0

    fun checkRegisterNotify(userId: Long): Boolean = registered.contains(userId)

    fun registerWhatsUpStateNotify(userId: Long) {
        registered.add(userId)
    }
}
