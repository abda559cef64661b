/*
 * Carries one ranking's display text, links, timing and ranked entries as a value object; only
 * totalPlants can be reassigned after construction.
 */
package io.cybezo.data.plantrank

/**
 * Generated equals, hashCode and copy cover all constructor properties, including the ranks and
 * rankUsers lists.
 */
data class PlantRank(
    val id: Int,
    val type: Int,
    val activeIcon: String?,
    val activeName: String,
    val bgUrl: String,
    val entranceIcon: String,
    val entranceUrl: String?,
    val jumpUrl: String?,
    val lastUpdateTime: Long,
    val name: String,
    val rankType: Int,
    val refreshTime: RefreshTime,
    val refreshType: Int,
    var totalPlants: Int?,
    val region: String?,
    val effectiveStartTime: Long?,
    val effectiveEndTime: Long?,
    val scoreTitle: String,
    val scoreExplain: String,
    val ranks: ArrayList<OtherRank>?,
    val entranceName: String?,
    val rankUser: RankUser?,
    val rankUsers: List<RankUser>?,
    val totalUser: Long?,
    val plantName: String?,
    val self: Self?,
    val plants: List<Plant>?
)
