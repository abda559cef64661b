package io.cybezo.ui.memorial

import io.telnonor.lite.net.ConfigRepo

/**
 * The background pictures a memorial day can be shown on, kept on the CDN as numbered images.
 */
object MemorialBg {
    private const val COUNT = 9

    private fun path(index: Int) = "${ConfigRepo.getCdnUrl()}/memorial/background/bg_$index.png"

    /**
     * Used when a memorial day has no background of its own.
     */
    val defBackground: String get() = path(1)

    /**
     * A new list on each read, none selected, so a page can mark its choice without touching
     * another page's list.
     */
    val allBackground: List<MemorialBackground>
        get() = (1..COUNT).map { MemorialBackground(path(it)) }
}
