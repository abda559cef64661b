/*
 * Binds each cash record row with its verify time, coin icon and title, an amount and a status
 * tag. Records with points branch on state 3, 4 or any other value, and the rest branch on whether
 * they are withdrawals. Custom rewards hide the tag and the points icon.
 */
package io.telnonor.lite.map.treasureHunt.adapter

import android.graphics.Color
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.treasureHunt.CashRecord
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toColor
import io.cybezo.utwidget.utils.i18n
import java.text.SimpleDateFormat

class CashRecordAdapter : BaseQuickAdapter<CashRecord, BaseViewHolder>(R.layout.item_cash_record) {


    private val format = SimpleDateFormat("yyyy.MM.dd HH:mm")

    override fun convert(holder: BaseViewHolder, item: CashRecord) {
        val time = TimeUtils.millis2String(item.getVerifyTimeValue(), format)
        holder.setImageResource(R.id.iv_coin, BusinessUtils.getCoinImg(item.getCoinTypeValue()))
            .setText(R.id.tv_coin, BusinessUtils.getCoinTitleAndNumByRecord(item))
            .setText(R.id.tv_time, time)
            .setText(R.id.tv_money, getMoneyStr(item))
            .setTextColor(R.id.tv_money, getMoneyTvColor(item))
            .setGone(R.id.iv_integral, !item.hasIntegral() || item.isCustomReward())
            .setImageResource(R.id.iv_integral, getUnitRes(item))
            .setText(R.id.tv_tag, i18n(getTagStr(item)))
            .setGone(R.id.tv_tag, item.isCustomReward())
            .setBackgroundResource(R.id.tv_tag, getBgRes(item))
        holder.itemView.setRoundRect(12F.getDp())
    }

    /**
     * Points records color the amount by the same 3, 4, other split used by getTagStr, getBgRes
     * and getUnitRes; all other records use light_60.
     */
    private fun getMoneyTvColor(item: CashRecord): Int {
        return if (item.hasIntegral()) {
            when (item.state) {
                3 -> Color.parseColor("#22BB3B")
                4 -> Color.parseColor("#3586F7")
                else -> Color.parseColor("#FF434B")
            }
        } else {
            context.toColor(R.color.light_60)
        }
    }

    /**
     * Points win over the custom-reward check, so a points record that is also a custom reward
     * shows its points value.
     */
    private fun getMoneyStr(item: CashRecord) = when {
        item.hasIntegral() -> item.getIntegralValue()
        item.isCustomReward() -> i18n("treasure_prize_sent")
        else -> item.getMoneyValue()
    }


    /**
     * Returns a key that convert passes through i18n; a points record in state 4 gives the submit
     * key, and a non-points withdrawal gives redeem_6 with the green background from getBgRes.
     */
    private fun getTagStr(item: CashRecord): String {
        return if (item.hasIntegral()) {
            when (item.state) {
                3 -> "points_hunting_check_done"
                4 -> "points_hunting_check_submit"
                else -> "points_hunting_check_reject"
            }
        } else {
            if (item.isWithdrawalValue()) {
                "treasure_hunting_redeem_6"
            } else {
                "treasure_hunting_redeem_7"
            }
        }
    }


    private fun getBgRes(item: CashRecord) = if (item.hasIntegral()) {
        when (item.state) {
            3 -> R.drawable.bg_cash_green
            4 -> R.drawable.bg_cash_blue
            else -> R.drawable.bg_cash_red
        }
    } else if (item.isWithdrawalValue()) {
        R.drawable.bg_cash_green
    } else {
        R.drawable.bg_cash_blue
    }


    /**
     * Ignores hasIntegral, because its icon is hidden for records without points.
     */
    private fun getUnitRes(item: CashRecord) = when (item.state) {
        3 -> R.drawable.iv_integral_green
        4 -> R.drawable.iv_integral_blue
        else -> R.drawable.iv_integral_red
    }
}
