/*
 * Pairs a time string with a count, compared by value.
 */
package io.cybezo.core.user.data

data class MissInfo(var time: String, var num: Int)
