/*
 * Callbacks from GuideVideoFragment: position polls with the captions layer, and playback
 * completion.
 */
package io.cybezo.ui.invite.fragment.guide

import android.widget.FrameLayout

interface GuideVideoListener {

    fun onPlayCallback(position: Long, layer: FrameLayout)

    fun onPlayComplete()

}
