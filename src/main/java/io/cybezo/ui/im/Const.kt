package io.cybezo.ui.im

/**
 * Event keys of the chat screens.
 */
object Const {
    // posted when a chat changed what the conversation list shows of it
    const val NOTIFY_CHAT_LIST_UPDATE = "notify_chat_list_update"
}
