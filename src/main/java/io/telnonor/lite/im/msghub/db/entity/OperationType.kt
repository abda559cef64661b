package io.telnonor.lite.im.msghub.db.entity

/**
 * ChatData.operation: a message that changes an earlier one (operationMsgId) instead of adding one.
 */
enum class OperationType(val value: Int) {
    UPDATE(1),
    DELETE(2)
}
