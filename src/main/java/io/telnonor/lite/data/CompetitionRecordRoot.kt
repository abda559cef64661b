/*
 * Wraps a list of CompetitionRecord entries, defaulting to an empty list.
 */
package io.telnonor.lite.data

data class CompetitionRecordRoot(

    val content: ArrayList<CompetitionRecord>? = ArrayList(),
)
