/*
 * Singleton map from cid to a Boolean flag; put stores true unless told otherwise, and get returns
 * true for ids never put.
 */
package io.telnonor.lite.im.module.process

import java.util.HashMap

object Privilege {
    private val privilegeMap = HashMap<String, Boolean>()

    fun put(cid: String, privilege: Boolean = true) {
        privilegeMap.put(cid, privilege)
    }

    fun get(cid: String): Boolean = privilegeMap.getOrDefault(cid, true)
}
