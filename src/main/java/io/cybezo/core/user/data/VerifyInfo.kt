/*
 * Verification result flag and member details, both nullable and null by default.
 */
package io.cybezo.core.user.data

data class VerifyInfo(
    var success: Boolean? = null,
    var userMember: MemberInfo? = null,
)
