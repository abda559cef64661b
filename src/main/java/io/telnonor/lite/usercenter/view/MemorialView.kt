/*
 * Shows a day counter for the first intimacy record whose relationship is 0 and hides the card
 * when there is none. When a record is found, the card becomes visible and gets a
 * MemorialClickListener bound to that record. Its day count is rendered digit by digit through
 * NumberCard.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import io.telnonor.lite.data.DrawerData
import io.telnonor.lite.ext.dp
import io.telnonor.lite.modules.user.databinding.ViewMemorialDayBinding
import io.telnonor.lite.utils.BirthdayTools
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView

class MemorialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {


    private val binding = ViewMemorialDayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setRoundRect(this, 16f.dp)
    }

    fun setData(
        drawerData: DrawerData
    ) {
        // intimacies!! throws if the list is null; an empty list yields null and hides the card.
        val data = drawerData.intimacies!!.firstOrNull {
            it.relationship == 0
        }
        if (data != null) {
            visibility = View.VISIBLE
            forbidSimulateClick(this)
            setOnClickListener(
                MemorialClickListener(this, intimacy = data)
            )
            // The Long result from BirthdayTools is narrowed to Int, and 1 is added before
            // display.
            val time = BirthdayTools
                .daysBetweenTimestamps(System.currentTimeMillis(), data.createTime).toInt()
            binding.numberCard.setData(time + 1)
        } else {
            visibility = View.GONE
        }
    }
}
