/*
 * Holds a nullable list of StickerObj entries as one result.
 */
package io.telnonor.lite.data.sticker

import java.io.Serializable

class StickerObjRet: Serializable {

    var list :MutableList<StickerObj> ?= null

}
