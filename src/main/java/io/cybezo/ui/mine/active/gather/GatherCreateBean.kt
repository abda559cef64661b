/*
 * Holds a Long value, an integer limit reason and a limit flag.
 */
package io.cybezo.ui.mine.active.gather

data class GatherCreateBean(var data: Long,var limitReason:Int,var limit:Boolean)
