/*
 * Maps named response outcomes, including websocket errors, to their numeric codes.
 */
package io.telnonor.lite.im.conn.data

enum class RespCode(val code :Int) {
    Success(200),
    Fail(555),
    CLIENT_CLOSE(1001),
    //websocket auth错误码
    Auth_Fail(4102),
    //被踢
    Kick_Out(4101),

    Duplicate_Conn(4103)
}
