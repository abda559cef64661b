package io.cybezo.core.utils

import android.content.Context
import android.os.PowerManager

object PowerManagerCompat {

    /**
     * Whether the system's battery saver is on.
     */
    fun isPowerSaveMode(context: Context): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
        return pm.isPowerSaveMode
    }
}
