// Stand-in for loper7's DateTimePicker card dialog, which no registry serves: a plain AlertDialog with a DatePicker (and a
// TimePicker when hours or minutes are asked for) that hands the chosen time in millis, kept within min..max, to onChoose.
package com.loper7.date_time_picker.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import java.util.Calendar

class CardDatePickerDialog private constructor(context: Context, builder: Builder) : AlertDialog(context) {

    companion object {
        /** Display types as in the library: year, month, day, hour, minute. */
        private const val HOUR = 3
        private const val MIN = 4

        fun builder(context: Context) = Builder(context)
    }

    init {
        val minTime = builder.minTime
        val maxTime = builder.maxTime
        val start = Calendar.getInstance().apply {
            if (minTime > 0 && timeInMillis < minTime) timeInMillis = minTime
            if (maxTime > 0 && timeInMillis > maxTime) timeInMillis = maxTime
        }
        val datePicker = DatePicker(context).apply {
            if (minTime > 0) minDate = minTime
            if (maxTime > 0) maxDate = maxTime
            updateDate(start[Calendar.YEAR], start[Calendar.MONTH], start[Calendar.DAY_OF_MONTH])
        }
        val showTime = builder.displayTypes.isEmpty() || HOUR in builder.displayTypes || MIN in builder.displayTypes
        val timePicker = TimePicker(context).apply {
            setIs24HourView(true)
            hour = start[Calendar.HOUR_OF_DAY]
            minute = if (builder.displayTypes.isEmpty() || MIN in builder.displayTypes) start[Calendar.MINUTE] else 0
        }
        setView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(datePicker)
            if (showTime) addView(timePicker)
        })
        builder.title?.let { setTitle(it) }
        setButton(DialogInterface.BUTTON_NEGATIVE, builder.cancelText) { _, _ -> builder.onCancel?.invoke() }
        setButton(DialogInterface.BUTTON_POSITIVE, builder.chooseText) { _, _ ->
            val chosen = Calendar.getInstance().apply {
                clear()
                set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                if (showTime) {
                    set(Calendar.HOUR_OF_DAY, timePicker.hour)
                    set(Calendar.MINUTE, timePicker.minute)
                }
            }.timeInMillis
            var millis = chosen
            if (minTime > 0 && millis < minTime) millis = minTime
            if (maxTime > 0 && millis > maxTime) millis = maxTime
            builder.onChoose?.invoke(millis)
        }
    }

    class Builder(private val context: Context) {
        internal var title: String? = null
        internal var minTime = 0L
        internal var maxTime = 0L
        internal var displayTypes: List<Int> = emptyList()
        internal var cancelText = "Cancel"
        internal var onCancel: (() -> Unit)? = null
        internal var chooseText = "OK"
        internal var onChoose: ((Long) -> Unit)? = null

        fun setTitle(value: String) = apply { title = value }

        /** The "back to now" button; there is none here. */
        fun showBackNow(b: Boolean) = this

        /** The focused-date line; there is none here. */
        fun showFocusDateInfo(b: Boolean) = this

        /** The unit labels next to the wheels; there are none here. */
        fun showDateLabel(b: Boolean) = this

        fun setMinTime(millis: Long) = apply { minTime = millis }

        fun setMaxTime(millis: Long) = apply { maxTime = millis }

        fun setOnCancel(text: String, listener: (() -> Unit)? = null) = apply {
            cancelText = text
            onCancel = listener
        }

        fun setDisplayType(vararg types: Int) = apply { displayTypes = types.toList() }

        /** The card/cube/stack background style; the plain dialog has one look. */
        fun setBackGroundModel(model: Int) = this

        fun setOnChoose(text: String, listener: ((Long) -> Unit)? = null) = apply {
            chooseText = text
            onChoose = listener
        }

        fun build() = CardDatePickerDialog(context, this)
    }
}
