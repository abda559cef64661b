package io.cybezo.core.data

/**
 * The identity types a user signs in or binds an account with; [type] is the identityType the
 * server takes.
 */
enum class LoginType(val type: String) {
    PHONE("PHONE"),
    WECHAT("WECHAT"),
    QQ("QQ"),
    AUTOPHONE("AUTOPHONE")
}
