/*
 * Holds a user's step rank and friend count with their step records.
 */
package io.cybezo.data

data class StepsData(
  val userId: Long,
  val rank: Int,
  val friendNum: Int,
  val infoList: ArrayList<StepsDataInfo>
)
