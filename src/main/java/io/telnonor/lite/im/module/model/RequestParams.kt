/*
 * A mutable, Serializable set of friend-request fields, defaulting to id 0, empty strings,
 * isNotify true and selfLocationAuthType 1.
 */
package io.telnonor.lite.im.module.model

import java.io.Serializable

class RequestParams : Serializable {
  var friendId: Long = 0//好友id

  var friendRequestId: String = ""//请求id

  var option: String = ""

  var userName: String? = ""

  var avatar: String? = ""

  var isNotify = true

  var selfLocationAuthType = 1

  var selfRemark = ""
}
