package io.telnonor.lite.im.conn.data.body

/**
 * Block state between the current user and another, as stored in CONTACT.block_type and sent as
 * userBlockType.
 */
enum class BlockType(val code: Int) {
    NONE(0),
    BLOCK_BY_OTHER(1),
    BLOCK_BY_ME(2),
    BLOCK_BY_BOTH(3)
}
