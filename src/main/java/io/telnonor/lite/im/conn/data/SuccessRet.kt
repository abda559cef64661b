/*
 * Carries a success flag that defaults to false but, being nullable, can hold null.
 */
package io.telnonor.lite.im.conn.data

class SuccessRet {
    var success: Boolean? = false
}
