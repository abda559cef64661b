package io.cybezo.ui.now.feed

import android.Manifest

/**
 * The runtime permissions the feed asks for before a reply.
 */
object State {
    const val G_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
    const val G_CAMERA = Manifest.permission.CAMERA
}
