/*
 * Handles a debounced click on the date control by registering a listener for the date screen's
 * result and then opening that screen with the fragment's current date. A returned day string is
 * read as the last second of that day in the fragment's time zone, and that timestamp drives a
 * search launched on the fragment's coroutine scope.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class StatusDateClickListener(
		private val target: View,
		private val time: Long,
		private val fragment: UserStatusHistoryFragment,
) : View.OnClickListener {

	override fun onClick(view: View) {
		val currentTimeMillis = System.currentTimeMillis()
		// Clicks within time ms of the last one are ignored, unless the target is Checkable.
		if (currentTimeMillis - target.getLastClickTime() > time || target is Checkable) {
			target.setLastClickTime(currentTimeMillis)
			val v = target as LinearLayout

			fragment.setFragmentResultListener("date_screen_result") { bundle ->
				val resultKey = bundle.getString("date_screen_result")
				if (resultKey != null) {
					if (fragment.binding.llDate.visibility == View.VISIBLE) {
						fragment.binding.llDate.visibility = View.GONE
					}
					// search up to the end of the selected day
					val timeStr = "$resultKey 23:59:59"
					try {
						// A null target zone falls back to the device's default zone.
						val targetTimeZone = fragment.targetTimeZone
						val timeZone =
								if (targetTimeZone == null) TimeZone.getDefault() else TimeZone.getTimeZone(
										targetTimeZone
								)
						val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						dateFormat.timeZone = timeZone
						val parse: Date = dateFormat.parse(timeStr)
						val timestamp: Long = parse.time
						fragment.launch {
							fragment.getTimeSearchList(timestamp)
						}
					} catch (e: ParseException) {
						e.printStackTrace()
					}
				}
			}
			UserStatusDateScreenFragment.show(fragment.screenDate)
		}
	}
}
