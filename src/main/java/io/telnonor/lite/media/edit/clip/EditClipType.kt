package io.telnonor.lite.media.edit.clip

/**
 * The crop frames offered when editing a picture: the picture's own ratio (TYPE_EDF), or a fixed
 * width:height ratio.
 */
enum class EditClipType(val ratioWidth: Int, val ratioHeight: Int) {
    TYPE_EDF(0, 0),
    TYPE_9_16(9, 16),
    TYPE__3_4(3, 4),
    TYPE__1_1(1, 1),
    TYPE__4_3(4, 3),
    TYPE__16_9(16, 9),
}
