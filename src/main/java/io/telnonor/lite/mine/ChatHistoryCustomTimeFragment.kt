/*
 * Lets the user pick a start day and an end day in a modal and hands both back to the caller as
 * epoch milliseconds. onCreate seeds the two Compose-state dates from the incoming params and
 * registers a listener for the day chooser's result. Tapping either row in Body opens the chooser
 * and records in currChooseDate which end is being edited. The listener turns the returned day
 * into local midnight, checks it against the other end, and then stores it or shows a toast. The
 * Done button posts "bottom_options_result" and closes the modal only once both dates are set.
 */
package io.telnonor.lite.mine

import android.os.Bundle
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import io.telnonor.compose.widget.UTBtnStyle
import io.telnonor.compose.widget.UTButton
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.ext.toTime
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.utwidget.utils.i18n
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@FragmentProvider(link = ["chat_history_filter"])
class ChatHistoryCustomTimeFragment : BaseComposeModalFragment() {

    override var isShowRainbowView: Boolean = true

    /**
     * Passed back unchanged as "result_type" in the result bundle.
     */
    @Param(name = "resultType")
    private var resultType: String = ""

    /**
     * Epoch milliseconds of a previously chosen start; when non-null, onCreate turns it into
     * startDate so the row opens already filled.
     */
    @Param(name = "sortStartTime")
    private var sortStartTime: Long? = null

    /**
     * Same as sortStartTime, for the end of the range.
     */
    @Param(name = "sortEndTime")
    private var sortEndTime: Long? = null

    override val mBaseModalStyle: Int
        get() = 1

    /**
     * Held in Compose state so that writes from the result listener recompose Body and the Done
     * button; null means "not chosen yet".
     */
    private var startDate: Date? by mutableStateOf(null)
    private var endDate: Date? by mutableStateOf(null)

    // 0 = choosing the start date, 1 = choosing the end date
    private var currChooseDate: Int = 0
    /**
     * Order matters here: the seeded dates must exist before the listener can compare a new pick
     * against them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` is needed because a mutable property can't be smart-cast after the null check.
        if (sortStartTime != null) {
            startDate = Date(sortStartTime!!)
        }
        if (sortEndTime != null) {
            endDate = Date(sortEndTime!!)
        }
        // Runs each time the chooser opened by a row in Body returns a day; a missing day or
        // year/month leaves both dates unchanged.
        setFragmentResultListener("result_choose_date") { bundle ->
            val selectDate = bundle.getParcelable<TelnonorDateUtil.TelnonorDay>("selectDate")
            if (selectDate != null) {
                val yearMonth = selectDate.yearAndMonth
                if (yearMonth != null) {
                    // Rebuilds the day as local midnight. The chooser's month is 1-based, so month
                    // 3 becomes Calendar.MONTH 2. Zeroing hour through millisecond makes two picks
                    // of the same day produce equal Dates, which the equals checks below depend
                    // on.
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.YEAR, yearMonth.year)
                    cal.set(Calendar.MONTH, yearMonth.month - 1)
                    cal.set(Calendar.DAY_OF_MONTH, selectDate.day)
                    cal.set(Calendar.HOUR_OF_DAY, 0)
                    cal.set(Calendar.MINUTE, 0)
                    cal.set(Calendar.SECOND, 0)
                    cal.set(Calendar.MILLISECOND, 0)
                    val newDate = cal.time

                    // Snapshots of the state are read once, so each comparison sees a single
                    // consistent value.
                    val currChoose = currChooseDate
                    val currStartDate = startDate
                    val currEndDate = endDate
                    // Start edit: accepted when no end is set, when the end is later, or when it
                    // is the same day. Otherwise a toast is shown and startDate is kept. Example:
                    // with the end on the 10th, picking the 12th is refused and picking the 10th
                    // is accepted.
                    if (currChoose == 0) {
                        if (currEndDate == null || currEndDate.after(newDate)) {
                            startDate = newDate
                        } else {
                            if (currEndDate.equals(newDate)) {
                                startDate = newDate
                            } else {
                                ToastUtils.showToast(
                                    requireContext(), i18n("cache_time_hint")
                                )
                            }
                        }
                    } else if (currChoose == 1) {
                        // End edit, mirroring the start case: accepted when no start is set, when
                        // the new day is after the start, or when it is the same day; an earlier
                        // day only shows the toast. A currChooseDate value other than 0 or 1
                        // applies nothing.
                        if (currStartDate == null || newDate.after(currStartDate)) {
                            endDate = newDate
                        } else {
                            if (currStartDate.equals(newDate)) {
                                endDate = newDate
                            } else {
                                ToastUtils.showToast(
                                    requireContext(), i18n("cache_time_hint")
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun Body() {
        // Rounded card that holds the two tappable rows, with a timeline graphic at the left.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(10.dp)
                )
                .background(
                    Color(
                        requireContext().resources.getColor(
                            io.telnonor.lite.modules.share.R.color.light_10
                        )
                    )
                )
                .padding(start = 16.dp), contentAlignment = Alignment.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Timeline: a dot for the start, a 56 dp dashed line, and a dot for the end,
                // lining up with the two rows beside it.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = io.telnonor.lite.modules.user.R.drawable.ic_dot1),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = Color(0xFF4E4E4E)
                    )
                    DashedVerticalDivider(
                        width = 1.dp,
                        height = 56.dp,
                        Color(0xFF4E4E4E)
                    )
                    Icon(
                        painter = painterResource(id = io.telnonor.lite.modules.user.R.drawable.ic_dot2),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = Color(0xFF4E4E4E)
                    )
                }
                Column() {
                    Row(
                        modifier = Modifier
                            .padding(start = 12.dp, top = 18.dp, end = 20.dp, bottom = 18.dp)
                            .fillMaxWidth()
                            .clickable {
                                // Splits the current startDate into year, month and day numbers so
                                // the chooser opens on it; with no start chosen, it opens on today
                                // instead.
                                val nowDay = startDate?.let {
                                    val y = it.time.toTime("yyyy").toInt()
                                    val m = it.time.toTime("MM").toInt()
                                    val d = it.time.toTime("dd").toInt()
                                    TelnonorDateUtil.TelnonorDay(TelnonorDateUtil.TelnonorYearAndMonth(y, m), d)
                                } ?: TelnonorDateUtil.getNowDay()
                                NavService.mapNav.openChooseDate(
                                    showType = 3,
                                    maxYearLength = 70,
                                    selectDate = nowDay,
                                    title = i18n("cache_time_title1")
                                )
                                // The listener reads this value later to decide which date the
                                // returned day updates.
                                currChooseDate = 0
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        UTText(
                            text = i18n("cache_time_title1"),
                            style = UTTextStyle.B1,
                            color = Color(
                                requireContext().resources.getColor(
                                    io.telnonor.lite.modules.share.R.color.light_50
                                )
                            )
                        )

                        // Shows the chosen start as yyyy-MM-dd with a teal-to-violet vertical
                        // gradient; before a choice it repeats the row title in grey.
                        UTText(
                            text = startDate?.let { formatDate(it) } ?: i18n("cache_time_title1"),
                            style = UTTextStyle.H5_Bold,
                            color = if (startDate == null) Color(0xFFAAAAAA) else Color.Unspecified,
                            textStyle = if (startDate != null) {
                                TextStyle(
                                    brush = Brush.verticalGradient(
                                        colors = listOf(Color(0xFF4EE9CA), Color(0xFFA989FF))
                                    )
                                )
                            } else LocalTextStyle.current
                        )
                    }
                    // One-pixel-high (1 dp) separator between the start and end rows, inset to
                    // line up with the row text.
                    Box(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(
                                Color(
                                    requireContext().resources.getColor(
                                        io.cybezo.widget.lib.R.color.light_10
                                    )
                                )
                            )
                    )
                    Row(
                        modifier = Modifier
                            .padding(start = 12.dp, top = 18.dp, end = 20.dp, bottom = 18.dp)
                            .fillMaxWidth()
                            .clickable {
                                // Same conversion as the start row, seeded from endDate or today.
                                val nowDay = endDate?.let {
                                    val y = it.time.toTime("yyyy").toInt()
                                    val m = it.time.toTime("MM").toInt()
                                    val d = it.time.toTime("dd").toInt()
                                    TelnonorDateUtil.TelnonorDay(TelnonorDateUtil.TelnonorYearAndMonth(y, m), d)
                                } ?: TelnonorDateUtil.getNowDay()
                                NavService.mapNav.openChooseDate(
                                    showType = 3,
                                    maxYearLength = 70,
                                    selectDate = nowDay,
                                    title = i18n("cache_time_title2")
                                )
                                // Marks the end date as the target of the next chooser result.
                                currChooseDate = 1
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        UTText(
                            text = i18n("cache_time_title2"),
                            style = UTTextStyle.B1,
                            color = Color(
                                requireContext().resources.getColor(
                                    io.telnonor.lite.modules.share.R.color.light_50
                                )
                            )
                        )

                        // End value, styled the same way as the start value: a gradient once
                        // chosen, a grey placeholder until then.
                        UTText(
                            text = endDate?.let { formatDate(it) } ?: i18n("cache_time_title2"),
                            style = UTTextStyle.H5_Bold,
                            textStyle = if (endDate != null) {
                                TextStyle(
                                    brush = Brush.verticalGradient(
                                        colors = listOf(Color(0xFF4EE9CA), Color(0xFFA989FF))
                                    )
                                )
                            } else LocalTextStyle.current,
                            color = if (endDate == null) Color(0xFFAAAAAA) else Color.Unspecified,
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws a vertical dashed line centred in a canvas of the given size. The stroke width equals
     * the canvas width, so with width 1 dp the line fills it. Dash and gap lengths are in pixels,
     * not dp: the default is 10 px on and 5 px off, starting at phase 0.
     */
    @Composable
    fun DashedVerticalDivider(
        width: Dp = 1.dp,
        height: Dp = 1.dp,
        color: Color = Color.Gray,
        intervals: Pair<Float, Float> = Pair(10f, 5f)
    ) {
        Canvas(
            modifier = Modifier
                .width(width)
                .height(height)
        ) {
            val pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(intervals.first, intervals.second),
                0f
            )
            drawLine(
                color = color,
                start = Offset(
                    x = this.size.width / 2,
                    y = 0f
                ),
                end = Offset(
                    x = this.size.width / 2,
                    y = this.size.height
                ),
                strokeWidth = width.toPx(),
                pathEffect = pathEffect
            )
        }
    }

    /**
     * A new formatter is created on each call, formatting in the default locale and time zone; for
     * example, local midnight on the 5th of March prints with month 03 and day 05.
     */
    private fun formatDate(date: Date): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(date)
    }

    /**
     * Modal content: a title, then the date card, then the Done button, padded 16 dp at the sides
     * and 60 dp at the bottom.
     */
    @Composable
    override fun ComposeContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 60.dp)
        ) {
            UTText(
                text = i18n("cache_record_choose4"),
                style = UTTextStyle.H2_Bold,
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                color = Color.White
            )

            Body()

            Spacer(modifier = Modifier.height(58.dp))
            // Only switches the button between primary and secondary style; the button stays
            // clickable either way, so onClick repeats the null check itself.
            val isEnable = startDate != null && endDate != null
            UTButton(
                onClick = {
                    if (startDate != null && endDate != null) {
                        // Posts both ends as epoch milliseconds at local midnight, together with
                        // the fixed id and label of this option and the echoed resultType.
                        setFragmentResult(
                            "bottom_options_result",
                            bundleOf(
                                "selected_id" to 3,
                                "selected_text" to i18n("cache_record_choose4"),
                                "result_type" to resultType,
                                "sortStartTime" to startDate?.time,
                                "sortEndTime" to endDate?.time,
                            )
                        )
                        // Closes the modal right after the result has been posted, and only when
                        // both dates were present.
                        closeModalFragment()
                    }
                },
                text = i18n("common_done_button"),
                txtStyle = UTTextStyle.Btn1,
                btnStyle = if (isEnable) UTBtnStyle.STYLE_PRIMARY else UTBtnStyle.STYLE_SECONDARY,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
            )
        }
    }

    /**
     * Renders the same content as the modal itself, with no extra setup.
     */
    @Composable
    fun PreviewFragment() {
        ComposeContent()
    }
}
