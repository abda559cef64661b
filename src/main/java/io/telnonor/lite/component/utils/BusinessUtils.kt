/*
 * Turns raw user, time, distance and coin values into the strings, drawable ids and colours that
 * screens display. Most methods are standalone lookups. The fence group is the exception:
 * getProgressByMeter and getMeterByProgress convert between metres and a 0..SEEK_MAX slider
 * position using the three bands in seekList. The colour methods then blend between fixed
 * endpoints by that position, through one lazily built ArgbEvaluator. The four coin "hot" lookups
 * all read the same coinRange, so changing a bound moves every one of them together.
 */
package io.telnonor.lite.component.utils

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import io.telnonor.lite.component.kxt.isSameYear
import io.telnonor.lite.component.kxt.millis2String
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.data.treasureHunt.CashRecord
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.modules.common.R
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserSex
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import kotlin.random.Random

object BusinessUtils {

    /**
     * One day in milliseconds; hour and minute below are the matching units that getTimeFormat
     * uses as band edges and divisors.
     */
    private const val day = 86400000

    private const val hour = 3600000

    private const val minute = 60000

    /**
     * 用户名称
     * @param nickname 用户名称
     * @param remark 备注名称
     */
    fun getUserName(nickname: String, remark: String? = null): String {
        // A remark made only of spaces is neither null nor empty, so it still replaces the
        // nickname.
        if (!remark.isNullOrEmpty()) {
            return remark
        }
        return nickname
    }

    fun getGenderImg(sex: String?): Int {
        return when {
            sex == UserSex.MALE.sex -> R.drawable.icon_gender_male
            sex == UserSex.FEMALE.sex -> R.drawable.icon_gender_female
            else -> R.drawable.icon_gender_other
        }
    }

    /**
     * Integer codes map 1 to male and 2 to female; null or any other number gets the "other" icon.
     */
    fun getGenderImg(sex: Int?): Int {
        return when (sex) {
            1 -> R.drawable.icon_gender_male
            2 -> R.drawable.icon_gender_female
            else -> R.drawable.icon_gender_other
        }
    }

    fun getAnonymAvatarImg(sex: String?): Int {
        return when {
            sex == UserSex.MALE.sex -> R.drawable.icon_anonym_male
            sex == UserSex.FEMALE.sex -> R.drawable.icon_anonym_female
            else -> R.drawable.icon_anonym_other
        }
    }

    fun getSchoolAuthImg(isAuth: Boolean = false): Int {
        return if (isAuth)
            R.drawable.icon_school_auth
        else
            R.drawable.icon_school_auth_not
    }

    fun getTagImg(isAuthor: Boolean = false): Int {
        return if (isAuthor)
            R.drawable.gradient_ffd600_f1201f_f302d0_r3
        else
            R.drawable.gradient_4ee9ca_a989ff_r3
    }


    /**
     * Picks one band from the age of the timestamp; integer division rounds down, so 1.5 hours
     * (5,400,000 ms) shows "1 hour".
     */
    fun getTimeFormat(time: Long): String {
        val now = System.currentTimeMillis()
        val offset = now - time
        return when {
            // A time in the future gives a negative offset, which lands here and reads as "now".
            offset < minute -> i18n("now_time_now")
            offset < hour -> {
                val min = offset / minute
                i18nArgs("now_time_min", min)
            }

            offset < day -> {
                val hour = offset / hour
                i18nArgs("now_time_hour", hour)
            }

            // Offsets from one day up to just under four days show a whole day count, e.g. 2.5
            // days shows 2.
            offset < 4 * day -> {
                val day = offset / day
                i18nArgs("now_time_day", day)
            }

            // Anything four or more days old shows a date, with the year only when it differs from
            // the current year.
            time.isSameYear(now) -> {
                "${TimeUtils.millis2String(time, "MM-dd")}"
            }
            else -> "${TimeUtils.millis2String(time, "yyyy-MM-dd")}"
        }
    }

    /**
     * 获取 MM/dd 格式的日期
     */
    fun getTimeMD(time: Long): String {
        return time.millis2String("MM/dd")
    }


    /**
     * The "#number" prefix is added only for non-authors with a non-blank number, e.g. name "A",
     * number "3", non-author gives "#3" followed by the localized name.
     */
    fun getCommentName(name: String, number: String, isAuthor: Boolean): String {
        return if (name.isBlank()) {
            if (!number.isBlank() && !isAuthor) {
                "#$number"
            } else {
                i18n("bbs_anonymous_tip")
            }
        } else {
            val builder = StringBuilder()
            if (!number.isBlank() && !isAuthor) {
                builder.append("#$number")
            }
            builder.append(i18nArgs("bbs_campus_user_name", name))
            builder.toString()
        }
    }

    fun getAnonymName(name: String): String {
        return if (name.isBlank()) {
            i18n("bbs_anonymous_tip")
        } else {
            i18nArgs("bbs_campus_user_name", name)
        }
    }

    // 最大进度
    const val SEEK_MAX = 90

    // 默认米数
    const val DEFAULT_METER = 350

    /**
     * 不同进度的米数范围
     */
    private val seekList = arrayListOf<Pair<Int, Int>>(
        Pair(100, 500),
        Pair(500, 1500),
        Pair(1500, 3000),
    )

    /**
     * 开始颜色
     */
    private val START_COLOR = Color.parseColor("#3586F7")

    /**
     * 结束颜色
     */
    private val END_COLOR = Color.parseColor("#AAC8F1")

    /**
     * 开始圆形颜色
     */
    private val START_CIRCLE_COLOR = Color.parseColor("#993787F7")

    /**
     * 结束圆形颜色
     */
    private val END_CIRCLE_COLOR = Color.parseColor("#1A3787F7")

    /**
     * 描边颜色
     */
    val STROKE_COLOR = Color.parseColor("#663D66FF")

    /**
     * 描边宽度
     */
    val STROKE_WIDTH = 1f.dp

    /**
     * 颜色转变器
     */
    private val argbEvaluator by lazy {
        ArgbEvaluator()
    }

    /**
     * 获取米数对应的进度
     */
    fun getProgressByMeter(meter: Int = DEFAULT_METER): Int {
        // average is 90 / 3 = 30 progress units per band. Example: 350 m falls in 100..500, giving
        // (250 / 400) * 30 = 18.75, truncated to 18.
        val average = SEEK_MAX / seekList.size
        seekList.forEachIndexed { index, pair ->
            val end = pair.second
            val start = pair.first
            // Band ends are shared, so 500 m matches the first band and returns 30. Any value
            // below 100 or above 3000 falls through and returns 0.
            if (meter in start..end) {
                return (index * average + (meter - pair.first) / (pair.second - pair.first).toFloat() * average).toInt()
            }
        }
        return 0
    }

    /**
     * 根据进度获取对应米数
     */
    fun getMeterByProgress(progress: Int = 0): Int {
        // Approximate inverse of getProgressByMeter, e.g. progress 18 gives band 0 and 400 * (18 /
        // 30) + 100 = 340 m rather than 350, because of the earlier truncation.
        val average = SEEK_MAX / seekList.size
        return ((progress / average).let {
            // Progress 90 (SEEK_MAX) gives band 3, past the last index, so it returns the top 3000
            // m.
            if (it > seekList.size - 1) {
                seekList.last().let {
                    it.second
                }
            } else {
                seekList[it].let { pair ->
                    ((pair.second - pair.first) * ((progress % average) / average.toFloat()) + pair.first).toInt()
                }
            }
        })
    }

    /**
     * 获取围栏颜色
     */
    fun getFenceColorByProgress(progress: Int = 0): Int {
        // The fraction is progress / 90, so 0 gives START_COLOR, 90 gives END_COLOR and 45 a
        // midway blend; the evaluator returns Any, hence the cast.
        return argbEvaluator.evaluate(
            progress / SEEK_MAX.toFloat(), START_COLOR, END_COLOR) as Int
    }

    /**
     * 获取圆颜色
     */
    fun getFenceCircleColorByProgress(progress: Int): Int {
        return argbEvaluator.evaluate(
            progress / SEEK_MAX.toFloat(), START_CIRCLE_COLOR, END_CIRCLE_COLOR) as Int
    }

    /**
     * 获取围栏颜色
     */
    fun getFenceColorByMeter(meter: Int = DEFAULT_METER): Int {
        // Goes through progress so the colour tracks the slider's piecewise scale rather than raw
        // metres; out-of-range metres map to progress 0 and the start colour.
        return getFenceColorByProgress(getProgressByMeter(meter))
    }

    /**
     * 获取圆颜色
     */
    fun getFenceCircleColorByMeter(meter: Int = DEFAULT_METER): Int {
        return getFenceCircleColorByProgress(getProgressByMeter(meter))
    }

    /**
     * Inclusive count bands: 0..9 is the low tier, 10..50 the middle tier; everything else,
     * including negatives, is the top tier.
     */
    private val coinRange = arrayListOf<Pair<Int, Int>>(
        Pair(0, 9),
        Pair(10, 50),
    )

    /**
     * 金币区间
     */
    fun getCoinHotCount(count: Int): String {
        val coinRange = coinRange
        return when {
            // Example: a count of 25 falls in the second band and yields "100".
            count in coinRange[0].first..coinRange[0].second -> "10"
            count in coinRange[1].first..coinRange[1].second -> "100"
            else -> "500"
        }
    }

    /**
     * 金币区间 图标
     */
    fun getCoinHotDrawable(count: Int): Drawable {
        val coinRange = coinRange
        val id = when {
            count in coinRange[0].first..coinRange[0].second -> R.drawable.icon_fire_green
            count in coinRange[1].first..coinRange[1].second -> R.drawable.icon_fire_orange
            else -> R.drawable.icon_fire_red
        }
        // Resolves the id to an actual Drawable, unlike getCoinHotBg, which returns only the
        // resource id.
        return ResourceUtils.getDrawable(id)
    }

    /**
     * 金币区间 背景
     */
    fun getCoinHotBg(count: Int): Int {
        val coinRange = coinRange
        return when {
            count in coinRange[0].first..coinRange[0].second -> R.drawable.bg_fire_green
            count in coinRange[1].first..coinRange[1].second -> R.drawable.bg_fire_orange
            else -> R.drawable.bg_fire_red
        }
    }

    /**
     * 金币区间字体颜色
     */
    fun getCoinTextColor(count: Int): Int {
        val coinRange = coinRange
        val color = when {
            count in coinRange[0].first..coinRange[0].second -> "#2DE71C"
            count in coinRange[1].first..coinRange[1].second -> "#F76B20"
            else -> "#FF434B"
        }
        return Color.parseColor(color)
    }

    /**
     * 金币类型图标
     */
    fun getCoinImg(type: String): Int {
        // Any type other than silver or copper, including unknown ones, shows the gold icon.
        return when (type) {
            "silver" -> R.drawable.icon_coin_silver_1
            "copper" -> R.drawable.icon_coin_copper_2
            else -> R.drawable.icon_coin_gold_1
        }
    }

    /**
     * 金币类型标题
     */
    fun getCoinTitle(type: String): String {
        return when (type) {
            "silver" -> i18n("treasure_hunting_coin_9")
            "copper" -> i18n("treasure_hunting_coin_10")
            else -> i18n("treasure_hunting_coin_8")
        }
    }

    /**
     * 金币类型 标题 + 编号
     */
    fun getCoinTitleAndNum(item: CoinData): String {
        return "${getCoinTitle(item.getCoinTypeValue())} #${item.getCoinNumberValue()}"
    }

    /**
     * 金币类型 标题 + 编号
     */
    fun getCoinTitleAndNum(item: CashReviewResult): String {
        return "${getCoinTitle(item.getCoinTypeValue())} #${item.getCoinNumberValue()}"
    }

    /**
     * 金币类型 标题 + 编号
     */
    fun getCoinTitleAndNumByRecord(item: CashRecord): String {
        // Unlike the two overloads above, the number is not prefixed with "#".
        return "${getCoinTitle(item.getCoinTypeValue())} ${item.getCoinNumberValue()}"
    }

    /**
     * 从 assets 读取心情图片
     */
    suspend fun getMoodBitmapByAssets(context: Context, code: Int): Bitmap? {
        // Loads on the IO dispatcher so decoding stays off the calling thread. The asset path is
        // built from code, and any failure leaves the result null instead of throwing.
        return withContext(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var imageBit: Bitmap? = null
            try {
                inputStream = context.assets.open("effect/mood/ic_mood_${code}.webp")
                imageBit = BitmapFactory.decodeStream(inputStream)
                inputStream?.close()
            } catch (e: Exception) {
            } finally {
                // The finally block closes the stream even when open or decode throws.
                inputStream?.close()
            }
            imageBit
        }
    }

    // 视频文案
    fun getVirtualCatchSucceedText(context: Context, txt: String): String {
        // Falls back to a localized placeholder when there is no current user, profile or
        // nickname.
        var nickname =
            UserCenter.getInstance(context).currUser?.profile?.nickname ?: i18n("treasure_hunting_video_nickname")
        // Nicknames longer than 15 characters are cut to 15 and given "..." so the caption stays
        // short.
        if (nickname.length > 15) {
            nickname = nickname.substring(0, 15) + "..."
        }
        // nextInt(1, 11) excludes 11, so one of ten text keys is chosen at random; the nickname
        // gets an "@" before it and txt fills the second argument.
        return i18nArgs("treasure_hunting_videotext_${Random.nextInt(1, 11)}", "@$nickname", txt)
    }

}
