/*
 * Callback passed to scrollToPositionMessage that closes the reply-message down view when invoked.
 */
package io.cybezo.ui.im

class ReplyScrollCallback(
    private val fragment: BaseChatFragment
) : (Int) -> Unit {

    override fun invoke(length: Int) {
        fragment.closeReplayMessageDownView()
    }
}
