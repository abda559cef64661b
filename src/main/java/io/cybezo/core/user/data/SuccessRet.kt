package io.cybezo.core.user.data

class SuccessRet {
    var success: Boolean? = false
}
