package io.telnonor.lite.map.footstep.view.marquee

/** One line a marquee text view shows and scrolls. */
data class Announce(val title: String)
