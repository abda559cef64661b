/*
 * Renders group chat tag labels: a localized name is read from a JSON language map, and a gradient
 * background is built from a comma-separated color string. setLabel keeps resolved names and
 * finished drawables in LruCaches shared by all callers, so a repeated label gets its background
 * at once. setLabel and setBackground split colors the same way and pass them through getColors,
 * which checks them against colorPattern. Both defer building the drawable with View.post so the
 * view's measured width and height are available.
 */
package io.cybezo.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.LruCache
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.utils.ext.toPX
import java.util.regex.Pattern

object GroupLabelHelper {

    /**
     * Accepts a "#" or "0x" prefix followed by exactly 6 (RGB) or 8 (ARGB) hex digits, e.g.
     * "0xff112233"; anything else is invalid.
     */
    private val colorPattern: Pattern = Pattern.compile("^(#|0x)([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")

    private val mapType = object : TypeToken<HashMap<String, String>>() {}.type
    private val gson = Gson()
    private val tagCache: LruCache<String, Drawable> = LruCache(1024 * 1024 * 40)
    private val nameCache: LruCache<String, String> = LruCache(1024 * 1024 * 40)

    /**
     * 获取当前语言displayName，缺失时取英文
     */
    fun getLabelName(jsonString: String?): String? {
        if (jsonString.isNullOrEmpty()) {
            return null
        }
        try {
            // Expects a JSON object mapping language codes to names; malformed JSON throws, the
            // catch below handles it, and the method returns null.
            val nameMap: HashMap<String, String> = gson.fromJson(jsonString, mapType)
            val name = nameMap[LanguageMgr.currLang]
            // Falls back to English when the current language is missing or empty, e.g.
            // {"en":"VIP","fr":""} with French current yields "VIP".
            return if (name.isNullOrEmpty()) nameMap["en"] else name
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 设置群聊标签名
     * @param groupId
     * @param userId
     * @param targetName name
     * @param tagColor tagColor 配置颜色支持逗号分割， 如‘#ffffff,#000000’
     * @param targetView 获取宽度
     * @param textView 赋值的TextView
     * @param radius 圆角
     * @param defaultColor 默认颜色(辅助tagColor的属性)
     */
    fun setLabel(
        groupId: Long,
        userId: Long,
        targetName: String,
        tagColor: String?,
        targetView: View,
        textView: TextView,
        radius: Int = 4f.toPX,
        defaultColor: String = "#61606C"
    ) {

        // The key joins all four values without separators, so a cached drawable is reused only
        // for the same group, user, name and color text.
        val key = "${groupId}${userId}${targetName}$tagColor"

        var name = nameCache[targetName]
        if (name.isNullOrEmpty()) {
            name = getLabelName(targetName)
            if (name != null) {
                nameCache.put(key, name)
            }
        }
        textView.text = name

        // A cache hit applies the stored drawable synchronously and skips the posted build below.
        var drawable = tagCache[key]
        if (drawable != null) {
            targetView.background = drawable
            return
        }

        // Clearing first means the view shows no stale background until the posted drawable is
        // set.
        targetView.background = null
        val colorArray = tagColor?.split(",")
        var startColor = defaultColor
        var endColor = defaultColor
        // A single color gives a flat fill: "#ffffff" sets both ends to "#ffffff", while a null
        // tagColor leaves both at defaultColor.
        if (!colorArray.isNullOrEmpty()) {
            startColor = colorArray[0]
            endColor = if (colorArray.size > 1) {
                colorArray[1]
            } else {
                startColor
            }
        }

        // Runs after layout so width and height are measured; the drawable enters the cache only
        // once it is built here.
        targetView.post {
            drawable = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius.toFloat()
                colors = getColors(startColor, endColor, defaultColor)
                setSize(targetView.width, targetView.height)
            }
            targetView.background = drawable
            tagCache.put(key, drawable)
        }

    }

    /**
     * 设置gradient背景颜色
     * @param jsonColor jsonColor 如‘#ffffff,#000000’
     * @param targetView 获取宽度
     * @param defaultColor 默认颜色(辅助jsonColor的属性)
     */
    fun setBackground(
        jsonColor: String?,
        targetView: View,
        radius: Int = 4f.toPX,
        defaultColor: String = "#61606C"
    ) {
        targetView.background = null
        val colorArray = jsonColor?.split(",")
        var startColor = defaultColor
        var endColor = defaultColor
        if (!colorArray.isNullOrEmpty()) {
            startColor = colorArray[0]
            endColor = if (colorArray.size > 1) {
                colorArray[1]
            } else {
                startColor
            }
        }
        targetView.post {
            targetView.background = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius.toFloat()
                colors = getColors(startColor, endColor, defaultColor)
                setSize(targetView.width, targetView.height)
            }
        }
    }

    /**
     * 解析渐变颜色，任一颜色无效时两端都使用默认颜色
     */
    private fun getColors(startColor: String, endColor: String, defaultColor: String = "#61606C"): IntArray {
        var start = startColor
        var end = endColor
        // If either end fails the pattern, both ends switch to defaultColor, so "#fff,#000000"
        // renders flat in the default color; defaultColor itself is not checked.
        if (!isValidColor(startColor) || !isValidColor(endColor)) {
            start = defaultColor
            end = defaultColor
        }
        val colors = IntArray(2)
        // Color.parseColor needs a "#" prefix, so "0x" is rewritten first, e.g. "0x112233" becomes
        // "#112233".
        colors[0] = Color.parseColor(start.replaceFirst("0x", "#"))
        colors[1] = Color.parseColor(end.replaceFirst("0x", "#"))
        return colors
    }

    /**
     * 判断颜色格式
     */
    private fun isValidColor(color: String?): Boolean {
        val matcher = colorPattern.matcher(color)
        return matcher.matches()
    }

}
