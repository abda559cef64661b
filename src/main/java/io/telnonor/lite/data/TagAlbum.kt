/*
 * Serializable group of one tag's id, name, status and page-break marker with its Albums.
 */
package io.telnonor.lite.data

import java.io.Serializable

class TagAlbum : Serializable {

    /**
     * album category.
     */
    var tagId = 0

    /**
     * page_break.
     */
    var pageBreak = ""

    var tagName = ""

    var status = 0

    /**
     * The reference is fixed, so fill or clear the list in place.
     */
    val list = mutableListOf<Album>()
}
