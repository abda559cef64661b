/*
 * Pairs a taboo type name with its end time as Long.
 */
package io.cybezo.core.user.data

data class RiskData(val tabooType: String, val endTime: Long)
