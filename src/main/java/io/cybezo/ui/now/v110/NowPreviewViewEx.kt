package io.cybezo.ui.now.v110

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.Toast
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.utils.ex.singleClick

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * A click listener that ignores repeat clicks within 800 ms.
 */
fun <T : View> T.setOnClickNoRepeat(block: (T) -> Unit) = singleClick(800, block)

/**
 * Shows text in a short toast over this view's place on screen.
 */
fun View.location(text: String) {
    val position = IntArray(2)
    getLocationOnScreen(position)
    Toast.makeText(context, text, Toast.LENGTH_SHORT).apply {
        setGravity(Gravity.TOP or Gravity.START, position[0], position[1])
    }.show()
}

/**
 * The audience a now's visibility type names: 0 friends, 1 everyone, 2 only the poster.
 */
fun Int.getType(): String = when (this) {
    0 -> "friends"
    1 -> "everyone"
    else -> "me"
}

/**
 * The text of the emoji with this id.
 */
fun Int.getFastEmoji(): String = EmojiMgr.createByEmojiId(this).code

/**
 * This text with the part from offset on set in the given weight (700 and up bold) and colour.
 */
fun String.frontText(weight: Int, color: Int, offset: Int = 0): CharSequence {
    val text = SpannableString(this)
    val start = offset.coerceIn(0, length)
    if (weight >= 700) {
        text.setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text.setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}
