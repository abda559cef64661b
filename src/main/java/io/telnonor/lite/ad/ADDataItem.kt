/*
 * Describes one configured ad slot and decides how it is shown. The showType field selects one of
 * three display modes, each tested by its own property. The companion object maps a numeric slot
 * category to a placement string.
 */
package io.telnonor.lite.ad

data class ADDataItem(
    val id: Int,
    val name: String,
    val category: Int,
    val showType: Int,
) {

    /**
     * For a showType outside 0 to 2, all three predicates are false.
     */
    val isOnlyShowAggregation: Boolean
        get() = showType == SHOW_TYPE_ONLY_AGGREGATION

    val isOnlyShowOperation: Boolean
        get() = showType == SHOW_TYPE_ONLY_OPERATION

    val isFirstShowOperation: Boolean
        get() = showType == SHOW_TYPE_FIRST_OPERATION

    companion object {
        const val SHOW_TYPE_ONLY_AGGREGATION = 0
        const val SHOW_TYPE_ONLY_OPERATION = 1
        const val SHOW_TYPE_FIRST_OPERATION = 2

        const val CATEGORY_MAP_INTERS = 2
        const val CATEGORY_MAP_TOP = 3
        const val CATEGORY_USER_INFO = 4

        const val CATEGORY_PERSONAL_WORLD = 5
        const val CATEGORY_COIN_DETAIL = 6
        const val CATEGORY_TH_ACTIVITY = 7
        const val CATEGORY_TH_CARD = 8

        const val CATEGORY_TH_CARD_INTERS = 100
        const val CATEGORY_MAP_BOTTOM = 10

        const val CATEGORY_SPIN = 101

        /**
         * Returns null for any unmapped category, such as 1 or 9. Categories 100 and 8 both yield
         * the same string, so the result alone cannot tell them apart.
         */
        fun getFromByCategory(category: Int): String? {
            return when (category) {
                CATEGORY_MAP_INTERS -> "map"
                CATEGORY_MAP_TOP -> "map_top_banner_0"
                CATEGORY_USER_INFO -> "user_card"
                CATEGORY_PERSONAL_WORLD -> "myworld"
                CATEGORY_TH_CARD_INTERS, CATEGORY_TH_CARD -> "coin_treasure_card"
                CATEGORY_COIN_DETAIL -> "map_top_banner_1"
                CATEGORY_TH_ACTIVITY -> "coin_detail"
                CATEGORY_MAP_BOTTOM -> "map_bottom_banner"
                CATEGORY_SPIN -> "spin"
                else -> null
            }
        }
    }
}
