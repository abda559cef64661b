package io.telnonor.lite.media.edit.clip

/**
 * One entry of the crop ratio list; [isSelect] marks the ratio in use.
 */
data class EditClipTools(
    val type: EditClipType,
    var isSelect: Boolean = false
)
