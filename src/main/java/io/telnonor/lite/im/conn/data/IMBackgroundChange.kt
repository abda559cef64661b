/*
 * Pairs a user ID with optional background info and two optional language keys.
 */
package io.telnonor.lite.im.conn.data

import io.cybezo.core.user.data.BackgroundInfo

data class IMBackgroundChange(var userId:Long, var backgroundInfo:BackgroundInfo?, var langKey1 : String?, var langKey2 : String?)
