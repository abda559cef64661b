/*
 * Wipes Glide's disk cache, using the application context rather than the activity.
 */
package io.cybezo

import com.bumptech.glide.Glide

suspend fun clearGlideCache(mainActivity: MainActivity) {
    Glide.get(mainActivity.applicationContext).clearDiskCache()
}
