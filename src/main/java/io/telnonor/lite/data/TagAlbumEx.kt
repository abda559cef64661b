/*
 * Serializable group like TagAlbum but without status, holding NowLocationResult items instead of
 * Albums.
 */
package io.telnonor.lite.data

import io.telnonor.lite.now.data.NowLocationResult
import java.io.Serializable

class TagAlbumEx : Serializable {

    /**
     * album category.
     */
    var tagId = 0

    /**
     * page_break.
     */
    var pageBreak = ""

    var tagName = ""

    /**
     * The reference is fixed, so fill or clear the list in place.
     */
    val list = mutableListOf<NowLocationResult>()
}
