package io.cybezo.ui.im

/**
 * Scrolls the group chat to the message that mentions me, posted once the unread button is hidden.
 */
internal class ScrollToAtMeRunnable(private val fragment: IMGroupChatFragment) : Runnable {
    override fun run() {
        fragment.scrollToAtMessage()
    }
}
