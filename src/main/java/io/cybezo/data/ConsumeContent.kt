/*
 * Holds a required time amount together with its unit string.
 */
package io.cybezo.data

data class ConsumeContent(val time: Int, val unit: String)
