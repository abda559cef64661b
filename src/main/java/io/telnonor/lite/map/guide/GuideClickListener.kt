package io.telnonor.lite.map.guide

/**
 * Gestures GuideClickView reports: a quick tap, a press held past the tap time, and the release
 * of such a press.
 */
interface GuideClickListener {
    fun onClick()

    fun onLongClick()

    fun onCancel()
}
