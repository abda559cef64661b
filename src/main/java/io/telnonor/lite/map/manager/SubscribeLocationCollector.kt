/*
 * Forwards each received user path update unchanged to the manager's userPathChange, with no
 * filtering of its own.
 */
package io.telnonor.lite.map.manager

import io.telnonor.lite.im.location.ClientUserPath

import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeLocationCollector(
    private val manager: UserLocationManager
) : FlowCollector<ClientUserPath> {
    override suspend fun emit(value: ClientUserPath) {
        manager.userPathChange(value)
    }
}
