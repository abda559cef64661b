/*
 * Describes one step record, optionally linked to a friend contact, with a ranking that can be
 * reassigned later.
 */
package io.cybezo.data

import io.telnonor.lite.im.msghub.db.entity.ContactEntity

data class StepsDataInfo(
  val id: Long,
  val createTime: Long,
  val updateTime: Long,
  val userId: Long,
  val numSteps: Int,
  val calorie: Float,
  val recordTime: Long,
  val notifyTime: Long,
  val calorieStr: String,
  var friend: ContactEntity? = null,
  var ranking: Int
) {
  companion object {
    /**
     * Builds an empty entry for a friend: id -1, the friend's uid, zero steps and calories,
     * calorie text "0.0", and creation and update times read from the clock.
     */
    fun create(friend: ContactEntity, ranking: Int): StepsDataInfo {
      return StepsDataInfo(
        -1, System.currentTimeMillis(), System.currentTimeMillis(),
        friend.uid, 0, 0f, 0, 0, "0.0", friend, ranking
      )
    }
  }
}
