/*
 * Sets the media status, then the message state, for the same client message id through two
 * separate module calls.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.module.MessageMediaModule
import io.telnonor.lite.im.module.MessageModule

 suspend fun updateMessageMediaStatusFlow(mediaStatus: Int, clientMsgId: String, messageStatus: Int) {
    imModule<MessageMediaModule>().updateMediaStatus(mediaStatus, clientMsgId)
    imModule<MessageModule>().updateMessageState(clientMsgId, messageStatus)
}
