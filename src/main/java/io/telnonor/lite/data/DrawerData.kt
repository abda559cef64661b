/*
 * Groups a drawer's sections: visit record and visitor start null, while intimacies, pops, album,
 * post, places and steps start as an empty list or new default objects.
 */
package io.telnonor.lite.data

class DrawerData {
    /** Visit history information  */
    var visitRecordInfo: VisitRecordInfo? = null
        /**
         * Assignable only inside this class.
         */
        private set

    /**
     * Visitor information
     */
    var visitor: Visitor? = null
        private set

    /**
     * Intimacy list
     */
    val intimacies: MutableList<Intimacy>? = mutableListOf()

    /**
     * pops
     */
    val pops: DrawerPops? = DrawerPops()

    /**
     * album
     */
    val album: DrawerAlbum? = DrawerAlbum()

    /**
     * post
     */
    val post: Post? = Post()

    /**
     * places
     */
    val places: Post? = Post()

    /**
     * steps
     */
    val steps: Steps? = Steps()
}
