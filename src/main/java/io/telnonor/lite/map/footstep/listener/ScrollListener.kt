package io.telnonor.lite.map.footstep.listener

interface ScrollListener {

    /**
     * The list was scrolled; scroll tells whether it can still scroll up.
     */
    fun onScroll(scroll: Boolean)
}
