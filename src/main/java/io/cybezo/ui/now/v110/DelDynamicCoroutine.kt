package io.cybezo.ui.now.v110

/**
 * After a now shown in the preview is deleted: the remembered preview position of its author is
 * set back to the first now, since the old position may now point past the end of the list.
 */
internal fun DelDynamicCoroutine(fragment: NowPreviewFragmentV110) {
    if (fragment.view == null) return
    val data = fragment.currItemNowData ?: return
    NowPreViewCacheManage.updatePerView(data.userId, 0)
}
