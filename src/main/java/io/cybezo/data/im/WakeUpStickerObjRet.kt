/*
 * A serializable holder for an optional sticker list, which stays null until it is assigned.
 */
package io.cybezo.data.im

import io.telnonor.lite.data.sticker.StickerInfo
import java.io.Serializable

class WakeUpStickerObjRet: Serializable {
    var list: List<StickerInfo>? = null
}
