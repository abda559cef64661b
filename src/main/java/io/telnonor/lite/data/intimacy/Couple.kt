package io.telnonor.lite.data.intimacy

/**
 * Both sides start as blank users, so me and her are never null.
 */
class Couple {
    val me = IntimacyUser()
    val her = IntimacyUser()

    /**
     * 1 while the couple request still waits for her answer (requestStatus STATUS_FRESH), else 0.
     */
    val pedingStatus: Int
        get() = if (her.requestStatus == IntimacyUser.STATUS_FRESH) 1 else 0
}
