/*
 * String and text helpers: strip whitespace, build a Uri from a content string or file path, color
 * a keyword in a span, extract URLs, post toasts, and read width and height from media file names.
 * The functions are independent of one another, and both toast helpers post to the UI thread and
 * return the receiver.
 */
package io.telnonor.lite.utils.ex

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.UriUtils

import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult

import java.io.File
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The \\s* alternative also matches empty runs, so every whitespace character is removed: "a b\n
 * c" becomes "abc".
 */
fun String.replaceBlank(): String {
    val p: Pattern = Pattern.compile("\t|\r|\n|\\s*")
    val m: Matcher = p.matcher(this)
    return m.replaceAll("")
}

/**
 * Only a string with the content: prefix is parsed directly; anything else is taken as a file
 * path.
 */
fun String.toUri(): Uri = if (isUri()) Uri.parse(this) else UriUtils.file2Uri(File(this))

fun String.isUri() = startsWith("content:")

//高亮显示关键字
fun CharSequence.getHighlightRemark(
    keyWord: String,
    color: Int
): CharSequence {
    // Blank input returns a plain "". Only the first match is colored, and both sides are compared
    // uppercased in the default locale: "Hello" with "ELL" colors indices 1 to 4.
    if (isBlank()) return ""
    val s = SpannableString(this)
    val startIndex = toString().uppercase(Locale.getDefault())
        .indexOf(keyWord.uppercase(Locale.getDefault()), 0)
    if (startIndex != -1) s.setSpan(
        ForegroundColorSpan(color),
        startIndex,
        startIndex + keyWord.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return s
}

//高亮显示关键字
fun String.getHighlightRemark(
    keyWord: String,
    color: Int,
    isUppercase: Boolean = true
): CharSequence {
    if (isBlank()) return ""
    val s = SpannableString(this)
    // When false, the keyword must match in exact case.
    if (isUppercase) {
        val startIndex = toString().uppercase(Locale.getDefault())
            .indexOf(keyWord.uppercase(Locale.getDefault()), 0)
        if (startIndex != -1) s.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            startIndex + keyWord.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else {
        val startIndex = toString().indexOf(keyWord, 0)
        if (startIndex != -1) s.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            startIndex + keyWord.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return s
}


/**
 * 获取字符串中的链接
 */
fun String.getUrl():MutableList<String>{
    val regex = Regex("((ht|f)tp(s?)://|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]*\$~@!:/{};\']*)")
    return regex.findAll(this).map { it.value }.toMutableList()
}

/**
 * 用来显示一个一般的ToastMsg.
 */
fun String.toast(): String {
    ThreadUtils.runOnUiThread {
        ToastUtils.showAppToast("$this")
    }
    return this
}

/**
 * 用来显示一个自定义布局的ToastMsg.
 */
fun String.toastWithMap(): String {
    ThreadUtils.runOnUiThread {
        // The layout is inflated without a parent and used as the toast's own view, shown
        // centered.
        val toastLayout = LayoutInflater.from(BaseApplication.appContext).inflate(
            R.layout.mao_toast,
            null
        )
        toastLayout.findViewById<TextView>(R.id.accountToastTx).text = "${this}"
        val inner = Toast(BaseApplication.appContext.applicationContext)
        inner.duration = Toast.LENGTH_SHORT
        inner.setGravity(Gravity.CENTER, 0, 0)
        inner.view = toastLayout
        inner.show()
    }

    return this
}


/**
 * 空字符串返回null
 */
fun String?.checkUrlIsNull(): String? {
    // Only null and "" become null; whitespace-only strings are returned unchanged.
    return if(this == null || this.isEmpty()){
        null
    }else this
}

fun ApiResult<*>.toast(callback:(Int)->Unit) {
    ToastUtils.normalErrorToast(this,BaseApplication.appContext,callback)
}

/**
 * 从形如 xxx_W100_H200.jpg 的名字中解析宽高
 */
fun String.getMediaSize(): Pair<Int, Int>? {
    // Extensions are stripped, then the name must split into exactly three parts on underscores:
    // "a_W100_H200.jpg" gives (100, 200).
    val finalName = if (endsWith(".jpg") || endsWith(".png") || endsWith(".jpeg") || endsWith(".mp4")) {
        this.replace(".jpg","").replace(".png","").replace(".jpeg","").replace(".mp4","")
    } else {
        this
    }
    val list = finalName.split("_")
    if (list.size == 3) {
        try {
            // A part that is not numeric throws, the exception is printed, and null is returned,
            // as for any other part count.
            val w = list[1].replace("W","").toInt()
            val h = list[2].replace("H","").toInt()
            return Pair(w,h)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    return null
}

/**
 * String substring 支持emoji
 */
fun String.substringWithEmoji(count: Int): String {
    // A count of zero or less, or one not below the length, returns the string whole.
    return if (isBlank()) ""
    else if (count > 0 && length > count)
        try {
            // count is in code points, so an emoji's surrogate pair is never cut; fewer than count
            // code points makes the offset throw and yields the whole string.
            substring(offsetByCodePoints(0, 0), offsetByCodePoints(0, count))
        } catch (e: Exception) {
            this
        }
    else this
}
