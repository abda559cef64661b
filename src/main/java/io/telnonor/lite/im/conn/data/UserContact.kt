package io.telnonor.lite.im.conn.data

import com.google.gson.annotations.Expose

/*
id 字段不回传给服务端
 */
data class UserContact (

    @Transient
    @Expose(serialize = false, deserialize = false)
    var id: Long,
    var contactName: String,
    var contactPhone: String,
    var contactEmail: String,
    var contactNickname: String,
)
