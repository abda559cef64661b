package io.cybezo.ui.mine.planet

/**
 * After the item on screen was deleted: it is dropped from the album list this preview pages
 * through, so the list no longer holds it.
 */
internal fun onDynamicDeleted(fragment: PlanetPreviewFragment) {
    if (fragment.view == null) return
    val data = fragment.getCurrItemNowData() ?: return
    fragment.tagAlbumEx.list.remove(data)
}
