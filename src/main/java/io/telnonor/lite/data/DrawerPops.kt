package io.telnonor.lite.data

/**
 * users may hold null entries; popsUsers is settable only inside this class.
 */
class DrawerPops {
    /**
     * Pops number
     */
    var popsUsers: Int? = null
        private set

    /**
     * View changes
     */
    var viewChange = false

    /**
     * Pops users
     */
    val users: MutableList<PopsUser?>? = mutableListOf()
}
