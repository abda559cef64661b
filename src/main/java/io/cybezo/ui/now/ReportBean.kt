/*
 * Pairs a report reason's text with its selected flag in the list.
 */
package io.cybezo.ui.now

data class ReportBean(var isSelect: Boolean = false, var title: String)
