package io.telnonor.lite.im.conn.data.resp

/**
 * 状态权限申请返回: id -1 marks a newly sent request, any other id the request already pending.
 */
class UserStatusRequestPermissionRet {
    var id: Long = 0
}
