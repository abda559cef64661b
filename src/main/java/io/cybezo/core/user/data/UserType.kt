/*
 * Numeric account-kind codes, which skip 3, so SYSTEM_USER maps to 4.
 */
package io.cybezo.core.user.data

enum class UserType(val value: Int) {
    USER(0),
    OFFICIAL(1),
    ROBOT(2),
    SYSTEM_USER(4);
}
