/*
 * Holds two lists of Long ids, nowIds and userIds, each empty by default.
 */
package io.cybezo.data

data class AckNow(val nowIds: ArrayList<Long> = arrayListOf(), val userIds: ArrayList<Long> = arrayListOf())
