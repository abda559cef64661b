/*
 * Describes a task and derives its icon, background and title from taskItem. The three getters
 * match on the same six values, -2 through 3. Any other value yields 0 for both drawables and an
 * empty title.
 */
package io.cybezo.data

import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.utils.i18n

data class PersistentTask(
    val taskId: Long,
    val taskItem: Int,
    val claimStatus: Int,
    val awardBoxId: Long
) {
    /**
     * Recomputed on every read. Outside -2..3 it returns 0, which is not a valid Android resource
     * id.
     */
    val icon: Int
        get() {
            return when (taskItem) {
                -2 -> R.drawable.ic_item_daily_conus_0
                -1 -> R.drawable.ic_item_daily_conus_1
                0 -> R.drawable.ic_item_daily_conus_2
                1 -> R.drawable.ic_item_daily_conus_3
                2 -> R.drawable.ic_item_daily_conus_4
                3 -> R.drawable.ic_item_daily_conus_5
                else -> 0
            }
        }

    /**
     * Follows the same case table as icon, so taskItem -2 pairs bg_item_daily_conus_0 with
     * ic_item_daily_conus_0.
     */
    val bg: Int
        get() {
            return when (taskItem) {
                -2 -> R.drawable.bg_item_daily_conus_0
                -1 -> R.drawable.bg_item_daily_conus_1
                0 -> R.drawable.bg_item_daily_conus_2
                1 -> R.drawable.bg_item_daily_conus_3
                2 -> R.drawable.bg_item_daily_conus_4
                3 -> R.drawable.bg_item_daily_conus_5
                else -> 0
            }
        }

    /**
     * Resolves text through i18n with a fixed key for each taskItem; for example, taskItem 1 reads
     * the key Bonus_17.
     */
    val title: String
        get() {
            return when (taskItem) {
                -2 -> i18n("bonus_lovefund_entry")
                -1 -> i18n("Bonus_15")
                0 -> i18n("Bonus_16")
                1 -> i18n("Bonus_17")
                2 -> i18n("Bonus_18")
                3 -> i18n("Bonus_19")
                else -> ""
            }
        }
}
