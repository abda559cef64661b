/*
 * Immutable holder for QQ authorization fields such as access_token, openid and expiry, keeping
 * their snake_case names.
 */
package io.telnonor.lite.third.auth

data class QQAuthData(val access_token:String, val authority_cost:Int, val expires_in:Int
                      , val expires_time:Long, val login_cost:Int, val msg:String, val openid:String,
                      val pay_token:String, val pf:String, val pfkey:String, val query_authority_cost:Int
                      , val ret:Int)
