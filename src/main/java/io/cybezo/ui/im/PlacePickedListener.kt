/*
 * Handles a place-picker result bundle by sending the picked place as a position message through
 * the chat fragment's view model, then scrolling the message list to the bottom.
 */
package io.cybezo.ui.im

import android.os.Bundle
import io.telnonor.lite.map.data.place.ChoosePlaceResult

private class PlacePickedListener(private val fragment: BaseChatFragment) :
    (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        val chooseResult = bundle.getParcelable<ChoosePlaceResult>("key_place")
        // A missing result, or a result without a bitmap, is ignored, so nothing is sent.
        if (chooseResult?.bitmap == null) {
            return
        }
        fragment.mBaseViewModel?.sendPositionMessage(
            chooseResult.placeInfo,
            chooseResult.locationSource,
            bitmap = chooseResult.bitmap!!,
            url = chooseResult.url,
            ret = {},
        )
        fragment.listViewScrollToBottom()
    }
}
