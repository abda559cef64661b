/*
 * Reports whether the default locale's country equals China's country code, checked on every read.
 */
package io.cybezo.core.common

import java.util.Locale

object LocaleMgr {
    val isChina:Boolean
        get() {
            return Locale.getDefault().country == Locale.CHINA.country
        }
}
