package io.telnonor.lite.data.intimacy

/**
 * Both sides start as blank users, so me and her are never null.
 */
class Couple {
    val me = IntimacyUser()
    val her = IntimacyUser()
}
