/*
 * Holds a drawer album's id, background picture link and title, readable only through the three
 * getters.
 */
package io.telnonor.lite.data

class DrawerAlbum {
    /**
     * -----------------------------------------------------------------------
     * album
     */

    /** Album id  */
    private var id = 0
    fun getId(): Int {
        return id
    }

    /** Background picture link  */
    private val bgImg: String? = ""
    /**
     * Returns empty text, not null, as initialised.
     */
    fun getBgImg(): String? {
        return bgImg
    }

    /** Album title  */
    private val name: String? = ""
    fun getName(): String? {
        return name
    }
}
