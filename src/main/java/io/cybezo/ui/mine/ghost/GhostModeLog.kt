/*
 * Sends the "friend_planet_set" analytics event with the friend count, the source, and a status
 * derived from mode.
 */
package io.cybezo.ui.mine.ghost

import io.telnonor.lite.analyze.Analyze

import java.util.HashMap

object GhostModeLog {

    fun logEvent(count: Int, from: String, mode: Int) {
        val params = HashMap<String, Any>()
        params["upal_num"] = count

        // Mode 4 logs status "no" with no choice. Modes 1 to 3 log "yes" plus a choice; for
        // example, mode 3 gives the frozen choice. Any other mode logs "yes" without a choice.
        if (mode == 4) {
            params["status"] = "no"
        } else {
            params["status"] = "yes"
            when (mode) {
                1 -> {
                    params["choice"] = "precise_location"
                }
                2 -> {
                    params["choice"] = "blurred_ location"
                }
                3 -> {
                    params["choice"] = "frozen_location"
                }
            }
        }
        params["from"] = from
        Analyze.event("friend_planet_set", params)
    }

}
