/*
 * A TextWatcher that manages @-mentions in an EditText. Typing a single '@' records its position
 * and calls triggerAt. The insert methods then write the chosen name followed by the U+2005 end
 * flag. When a single end-flag character is deleted, afterTextChanged finds the mention that
 * contained it, removes the rest of that mention and reports the name through deleteAt. Every
 * before and on change also passes the current text to deleteText.
 */
package io.cybezo.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.regex.Pattern

class AtTextWatcher(private val mListener: AtListener) : TextWatcher {
    /**
     * Position of the last typed '@', or -1 when none has been typed.
     */
    private var atIndex = -1
    private var mEditText: EditText? = null

    //确定人，通知删除
    private var endFlagIndex = -1

    interface AtListener {
        fun triggerAt()
        fun deleteText(name: String)
        fun deleteAt(name: String)
    }

    val spaceBar = "\u2005"
    val atRegex = "@.+?(:|\\$spaceBar)"

    fun insertTextForAt(et: EditText, text: CharSequence) {
        mEditText = et
        // Does nothing until an '@' has been typed, because the name goes right after it.
        if (atIndex == -1) {
            return
        }
        val s = StringBuilder(text)
        s.append(atEndFlag)
        et.text.insert(atIndex + 1, s)
        // For example, with '@' at 3, inserting "Ann" plus the flag writes 4 characters from index
        // 4, and atIndex becomes 7.
        atIndex += s.length
    }

    fun insertTextForAtUser(et: EditText, text: CharSequence) {
        mEditText = et
        // Unlike insertTextForAt, this inserts at the cursor and needs no typed '@'.
        atIndex = et.selectionStart
        val s = StringBuilder(text)
        s.append(atEndFlag)
        et.text.insert(atIndex, s)
        atIndex += s.length
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // A count of 1 means one character is being removed or replaced, so a flag here marks a
        // mention being broken.
        if (count == 1 && s[start] == atEndFlag) {
            endFlagIndex = start
        }
        mListener.deleteText(mEditText?.text.toString())
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count == 1 && s[start] == '@') {
            atIndex = start
            mListener.triggerAt()
        }
        mListener.deleteText(mEditText?.text.toString())
    }

    override fun afterTextChanged(s: Editable) {
        val flagIndex = endFlagIndex
        if (flagIndex != -1) {
            // The extra flag lets a mention at the very end still match the regex after its own
            // flag was deleted.
            val atUserInfoByName = fundAtUserInfoByName(s.toString() + "\u2005")
            for (atText in atUserInfoByName) {
                //在某个@名字之间删除时(方式：删除之前先取出@相应的名字就行)
                if (flagIndex in atText.start..(atText.start + atText.name.length)) {
                    val end = endFlagIndex
                    // reset before deleting, since the deletion re-enters this watcher
                    endFlagIndex = -1
                    // For example, with "@Ann" starting at 3 and its flag at 7, deleting the flag
                    // gives end 7, so delete(3, 7) removes "@Ann" and deleteAt receives "Ann".
                    val atName = s.subSequence(atText.start, end).toString().replaceFirst("@", "")
                    if (flagIndex != -1) {
                        s.delete(atText.start, end)
                    }
                    mListener.deleteAt(atName)
                }
            }
            endFlagIndex = -1
        }
    }

    data class ATText(val start: Int, val name: String)

    fun fundAtUserInfoByName(text: String): List<ATText> {
        val pattern = Pattern.compile(atRegex)
        val matcher = pattern.matcher(text)
        val atTextList = ArrayList<ATText>()
        while (matcher.find()) {
            // The regex has one capture group, so groupCount() is 1 and only group(0), the whole
            // match, is read; trim() drops the trailing U+2005 but not a ':' terminator.
            for (i in 0 until matcher.groupCount()) {
                val name = matcher.group(i).trim()
                atTextList.add(ATText(matcher.start(), name))
            }
        }
        return atTextList
    }

    /**
     * Matches the character in spaceBar, so the inserted flag is also the regex terminator.
     */
    var atEndFlag = '\u2005'
}
