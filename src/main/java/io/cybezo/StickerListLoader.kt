/*
 * Suspending entry point that passes sticker list loading to StickerDataManager.
 */
package io.cybezo

import io.telnonor.lite.im.StickerDataManager

suspend fun loadStickerList() {
    StickerDataManager.loadStickerListData()
}
