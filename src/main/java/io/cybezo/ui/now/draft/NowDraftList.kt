/*
 * Wraps a mutable list of NowDraft entries, which starts empty by default.
 */
package io.cybezo.ui.now.draft

data class NowDraftList(
    val list: ArrayList<NowDraft> = arrayListOf()
)
