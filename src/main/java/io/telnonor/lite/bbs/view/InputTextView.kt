/*
 * An edit text that puts an optional character cap on text arriving by paste or through the
 * keyboard's commitText, and strips spaces from that text before the length check. Both paths
 * build a candidate from the existing text with the new text appended. If the candidate is over
 * the cap, they cut it to the cap, move the cursor to the end, call onClip and consume the input.
 * setLimitMaxLength turns the cap on. onDown fires on each touch-down before normal dispatch.
 */
package io.telnonor.lite.bbs.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

class InputTextView : AppCompatEditText {

    /**
     * Cap in characters. Zero or any negative value, including this default, turns truncation off
     * in both paths.
     */
    private var limitMaxLength: Int = -1

    private var onClip: (() -> Unit)? = null

    var onDown: (() -> Unit)? = null

    /**
     * Returns true when it has replaced the text itself, which tells the caller to drop the
     * commit. New text is appended at the end, not at the cursor. Example: with a cap of 10 and
     * text abcdefgh, a commit of "x yz" becomes xyz, and the 11-character candidate abcdefghxyz is
     * cut to abcdefghxy.
     */
    private val changeText: (String) -> Boolean = {
        val curContent = if (text.toString().isBlank()) it else "${text}$it"
        if (limitMaxLength > 0 && curContent.length > limitMaxLength) {
            val cutContent = curContent.subSequence(0, limitMaxLength)
                .toString()
            setText(cutContent)
            setSelection(cutContent.length)
            onClip?.invoke()
            true
        } else {
            false
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0)

    /**
     * On overflow the field is set to the current text plus clip, cut to the limit, and the paste
     * is consumed; the clipboard is left untouched.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val clipBoardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipBoardManager.primaryClip?.let {
                if (it.itemCount > 0) {
                    val content = it
                        .getItemAt(0)
                        .coerceToText(context)
                        .toString()
                        .replace(" ", "")
                    // Blank current text, including whitespace only, is replaced by the clip
                    // rather than put in front of it.
                    val curContent =
                        if (text.toString().isBlank()) content else "${text}$content"
                    if (limitMaxLength > 0 && curContent.length > limitMaxLength) {
                        val cutContent = curContent.subSequence(0, limitMaxLength)
                            .toString()
                        setText(cutContent)
                        setSelection(cutContent.length)
                        onClip?.invoke()
                        return true
                    }
                }
            }
        }
        // Every other item, and a paste within the limit, gets the default handling.
        return super.onTextContextMenuItem(id)
    }

    /**
     * Wraps the system connection so that keyboard commits pass through changeText first.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        return InputConnection(
            super.onCreateInputConnection(outAttrs),
            false, changeText
        )
    }

    fun setLimitMaxLength(length: Int, onClip: () -> Unit) {
        this.limitMaxLength = length
        this.onClip = onClip
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The callback does not consume the event, and super still dispatches it.
        if (ev.action == MotionEvent.ACTION_DOWN && onDown != null) {
            onDown?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Shares its name with the platform interface, which is why the wrapped target's type is fully
     * qualified.
     */
    class InputConnection(
        target: android.view.inputmethod.InputConnection?,
        mutable: Boolean,
        private val changeText: (String) -> Boolean
    ) : InputConnectionWrapper(
        target, mutable
    ) {
        override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
            val content = text.toString().replace(" ", "")
            if (changeText(content)) {
                return true
            }
            // Within the cap, the original text is committed with its spaces included.
            return super.commitText(text, newCursorPosition)
        }
    }
}
