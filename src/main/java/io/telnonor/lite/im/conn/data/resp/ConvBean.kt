package io.telnonor.lite.im.conn.data.resp

/**
 * One conversation of the server's conversation list (getConversationList); no caller reads its
 * fields.
 */
class ConvBean
