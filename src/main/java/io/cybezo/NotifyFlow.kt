/*
 * Collects the message hub's flow, keeps notifications of contentType, and emits each one's parsed
 * content to collector.
 */
package io.cybezo

import io.telnonor.lite.im.IMMgr
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <reified T> notifyFlow(contentType: Int, token: Type, collector: FlowCollector<T>) {
    IMMgr.msgHub.msgFlow().run {
        NotifyFilterFlow( this, contentType )
    }.run {
        collect(NotifyModelCollector<T>(token, collector))
    }
}
