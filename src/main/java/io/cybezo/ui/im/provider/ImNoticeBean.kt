/*
 * Carries the fields of an IM notice, defaulting to -1, empty or null when a value is absent.
 */
package io.cybezo.ui.im.provider

data class ImNoticeBean(
    val receiverType: Int = -1,
    val guestNicknames: ArrayList<String> = arrayListOf(),
    val operatorNickname: String = "",
    val joinType: Int = -1,
    val groupInfo: GroupInfo? = null
) {
    fun getGuestNicknames(): String {
        var text = ""
        guestNicknames.forEach {
            // Each name gets a trailing space, so [a, b] gives "a b ".
            text += "$it "
        }
        return text
    }
}
