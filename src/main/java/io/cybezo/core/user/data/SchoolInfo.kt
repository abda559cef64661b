/*
 * Serializable school record whose schoolName maps string keys to name strings.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class SchoolInfo(val schoolId: Long, val schoolName: Map<String, String>): Serializable
