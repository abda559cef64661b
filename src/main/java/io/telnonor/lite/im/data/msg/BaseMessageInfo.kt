package io.telnonor.lite.im.data.msg

/**
 * Base of the content of a chat message: each subclass holds the fields of one contentType, and the
 * message's content JSON is its Gson form. An empty instance sends a message whose contentType alone
 * carries the meaning.
 */
open class BaseMessageInfo
