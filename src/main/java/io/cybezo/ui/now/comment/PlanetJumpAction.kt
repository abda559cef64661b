/*
 * Wraps a location result as a no-argument callback that posts it on the jump_planet event bus
 * channel when invoked.
 */
package io.cybezo.ui.now.comment

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.now.data.NowLocationResult

class PlanetJumpAction(private val data: NowLocationResult) : () -> Unit {
    override fun invoke() {
        jumpToPlanet()
    }

    private fun jumpToPlanet() {
        LiveEventBus.get<NowLocationResult>("jump_planet").post(data)
    }
}
