/*
 * Label with id and name; isSelect is mutable, starts false, and extends BaseBean.
 */
package io.cybezo.data

data class TreasureHuntLabel(
    var isSelect: Boolean = false,
    val id: Long,
    val name: String
) : BaseBean()
