/*
 * A report reason with id; selected is mutable after creation.
 */
package io.cybezo.core.user.data

data class ReportType(val id: Int, val reason: String,var selected: Boolean)
