package io.cybezo.ui.im.pop

/**
 * One entry of an ImPopup menu: the icon resource and the label shown beside it.
 */
data class DownloadItemBean(val icon: Int, val title: String)
