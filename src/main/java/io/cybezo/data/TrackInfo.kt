/*
 * Flags whether tracks exist and carries their URL, query date and nullable start and end points.
 */
package io.cybezo.data

data class TrackInfo(
  var hasTracks: Boolean,
  var trackUrl: String?,
  var queryDate: String?,
  var startFootstepId: Long?,
  var startTime: Long?,
  var endFootstepId: Long?,
  var endTime: Long?,
)
