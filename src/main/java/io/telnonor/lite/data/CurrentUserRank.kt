package io.telnonor.lite.data

/**
 * Every field is nullable with no default, so callers must pass each one, even if null.
 */
data class CurrentUserRank(
    /**
     * userId */
    val userId: Long?,
    /**
     * nickname */
    val nickName: String?,
    /**
     * avatar */
    val avatar: String?,
    /**
     * Score, the amount of score/currency */
    val score: Int?,
    /**
     * award */
    val award: Double?,
    /**
     * prize type */
    val awardType: Int?,
    /**
     * Ranking, <=100 will display, >100 will be "out of the ranking" */
    val ranking: Int?,
)
