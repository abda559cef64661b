/*
 * Opens the MMKV store whose ID is returned by the subclass's name().
 */
package io.cybezo.core.utils.mmkv

abstract class MMKVUtil {
    var mmkv = com.tencent.mmkv.MMKV.mmkvWithID(name())
    abstract fun name(): String
}
