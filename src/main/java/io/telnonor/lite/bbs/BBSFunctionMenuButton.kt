package io.telnonor.lite.bbs

/**
 * Extra function items a post's menu can show besides copy, delete and report. type is the
 * MenuData type the menu answers with when the item is chosen.
 */
enum class BBSFunctionMenuButton(val titleKey: String, val type: Int) {
    COLLECT("common_collect_title", 4)
}
