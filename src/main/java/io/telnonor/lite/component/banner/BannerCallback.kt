package io.telnonor.lite.component.banner

/**
 * Page events of a BannerView.
 */
interface BannerCallback<T> {
    /**
     * The page now at the centre, with its item.
     */
    fun onCenterSelected(position: Int, centerItem: T)

    fun onPageSelected(position: Int)

    /**
     * Sent while scrolling for each page within two of the current one.
     */
    fun onScroll(position: Int, offset: Int)
}
