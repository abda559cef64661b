/*
 * Mutable, nullable start and end times as Longs; nothing here checks their order.
 */
package io.cybezo.data

data class SleepInfo(
    var startTime: Long?,
    var endTime: Long?,
)
