package io.cybezo.ui.mine.teenMode

import android.content.Context
import io.telnonor.lite.nav.NavService

/**
 * Turns teen mode on and off through the teen password page: type 1 sets a new password and turns
 * the mode on, type 2 checks the password and turns it off.
 */
class CircleInterceptManager private constructor() {

    fun turnOnThePattern(context: Context) {
        NavService.commonNav.openTeenPassword(1, "teen_mode")
    }

    fun turnOffTheMode(context: Context) {
        NavService.commonNav.openTeenPassword(2, "teen_mode")
    }

    companion object {
        private val instance by lazy { CircleInterceptManager() }

        @JvmStatic
        fun get(): CircleInterceptManager = instance
    }
}
