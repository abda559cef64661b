package io.telnonor.lite.data

/**
 * Wallet rewards withdrawal status */
data class CreditsInfo(
    /**
     * Credit id */
    val id: Long? = null,
    /**
     * extract title */
    val title: String? = null,
    /**
     * Withdrawal site code (the same value as the main site code). 1 - Other sites 2 - India 4 - Indonesia */
    val ground: Int? = null,
    /**
     * Credits end time */
    val matchEndTime: Long? = null,
    /**
     * Credit start time */
    val matchStartTime: Long? = null,
    /**
     * Credit pool group status 1 - not yet claimed 2 - group receiving qualification 3- No winner 4- has received */
    val groupCreditsStatus: Int? = null,
    /**
     * User credit status 0 - Withdrawn 1 - Not yet won 2 - Winning, not yet withdrawn 3- Prize withdrawn */
    val creditsStatus: Int? = null,
    /**
     * Local currency symbol */
    val currentSymbol: String? = null,
    /**
     * User’s own winning data */
    val selfAward: SelfAward? = null,
    /**
     * Whether to display the total amount of the reward pool 1-yes 0-no */
    val showPoolAmount: Int? = null,
    /**
     * The time remaining until the winner is announced (milliseconds), the user is not currently displayed and the status = 1 countdown */
    val timeLeft: Long? = null,
    /**
     * Credit withdrawal deadline - days */
    val withdrawalDeadlineDays: Long? = null,
    /**
     * Credit withdrawal deadline */
    val withdrawalDeadlineTime: Long? = null
)
