package io.cybezo.ui.im

/**
 * Callback of a message send: receives the local message id (clientMsgId) once the message is stored.
 */
typealias IMMsgRet = (String) -> Unit
