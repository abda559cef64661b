/*
 * Holds one process-wide map from string key to text, replaced as a whole by init. getText looks
 * up a key and can fill numbered @{i} placeholders from a list of arguments.
 */
package io.cybezo.utwidget.utils

import java.util.ArrayList

object TextResMgr {
    const val TAG = "TextResMgr"

    private var mKeyMap = mapOf<String, String>()
    private var currLang = ""

    fun init(keyMap: Map<String, String>) {
        this.mKeyMap = keyMap
    }

    fun getText(key: String): String? {
        return this.mKeyMap[key]
    }

    fun getText(key: String, args: ArrayList<String>): String? {
        var text: String? = getText(key)
        text?.let {
            // Placeholders have the form @{index}
            for (i in 0 until args.size) {
                // Placeholders are replaced in index order. For example, "a @{0} b @{1}" with
                // ["x", "y"] gives "a x b y". If an argument itself contains "@{1}", the following
                // step replaces that as well.
                text = text!!.replace("@{$i}", args[i])
            }
        } ?: return null

        return text
    }


    fun setLang(lang: String) {
        this.currLang = lang
    }

}
