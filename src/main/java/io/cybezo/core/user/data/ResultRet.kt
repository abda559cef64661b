package io.cybezo.core.user.data

/**
 * Answer of /app/cybezo-biz/guide/complete: whether the asked guide was completed.
 */
class ResultRet {
    var result: Boolean? = false
}
