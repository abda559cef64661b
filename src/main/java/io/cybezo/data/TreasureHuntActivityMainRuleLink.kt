/*
 * Holds a single rule link string as an immutable value with generated equality.
 */
package io.cybezo.data

data class TreasureHuntActivityMainRuleLink (
    val ruleLink: String // 规则连接
)
