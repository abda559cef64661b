/*
 * Wraps couple users with one daily task record and derives two views from it: whether all five
 * task flags are set with claimStatus other than 2, and a five-row list of localized names,
 * drawables and completion flags.
 */
package io.cybezo.data

import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.utils.i18n

data class CouplesBonusData(
    val users: ArrayList<CouplesUser>,
    val dailyTask: DailyTask
) {

    /**
     * Returns true only when login, position, whatsup, now and place are all true and claimStatus
     * isn't 2, so one false flag gives false.
     */
    fun isOpen(): Boolean {
        return dailyTask.login && dailyTask.position
                && dailyTask.whatsup && dailyTask.now
                && dailyTask.place && dailyTask.claimStatus != 2
    }


    /**
     * Builds a new list on each call, in fixed order from login to place.
     */
    fun getListData(): ArrayList<CouplesBonusItem> {
        val listData: ArrayList<CouplesBonusItem> = ArrayList()
        // Only this item passes 0 as its first positional argument.
        listData.add(
            CouplesBonusItem(
                0,
                name = i18n("Bonus_10"),
                icon = R.drawable.ic_couples_bonus_item_1,
                isComplete = dailyTask.login
            )
        )

        listData.add(
            CouplesBonusItem(
                name = i18n("Bonus_11"),
                icon = R.drawable.ic_couples_bonus_item_2,
                isComplete = dailyTask.position
            )
        )

        listData.add(
            CouplesBonusItem(
                name = i18n("Bonus_12"),
                icon = R.drawable.ic_couples_bonus_item_3,
                isComplete = dailyTask.whatsup
            )
        )

        listData.add(
            CouplesBonusItem(
                name = i18n("Bonus_13"),
                icon = R.drawable.ic_couples_bonus_item_4,
                isComplete = dailyTask.now
            )
        )
        listData.add(
            CouplesBonusItem(
                name = i18n("Bonus_14"),
                icon = R.drawable.ic_couples_bonus_item_5,
                isComplete = dailyTask.place
            )
        )
        return listData
    }

}
