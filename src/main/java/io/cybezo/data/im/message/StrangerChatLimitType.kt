/*
 * The enum values map to integer codes 1 through 5, with NORMAL as 5.
 */
package io.cybezo.data.im.message

//陌生人聊天中断规则
enum class StrangerChatLimitType(val type: Int) {
    THREE_LIMIT(1),
    TEN_LIMIT(2),
    BOTH_NOTICE_TEN_LIMIT(3),
    BOTH_NOTICE_ADD(4),
    NORMAL(5)
}
