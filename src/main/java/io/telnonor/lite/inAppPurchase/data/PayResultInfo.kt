/*
 * Bundles a non-null success flag, product and user membership returned together for a payment.
 */
package io.telnonor.lite.inAppPurchase.data

import io.cybezo.core.user.data.MemberInfo

data class PayResultInfo (
    val success: Boolean,
    val product: ProductListItem,
    val userMember: MemberInfo
)
