/*
 * Property delegate that reads and writes one value through MMKVStore under the key joined with
 * the current user's uid, so each user keeps a separate value.
 */
package io.cybezo.core.utils.mmkv

import io.cybezo.core.user.UserCenter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 存储的 key 会拼接当前用户的 uid。
 *
 */
@Suppress("UNCHECKED_CAST")
open class MMKVPreference<T : Any>(
    private val key: String,
    private val default: T,
    private val holderId: String = ""
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The default also chooses the stored type in MMKVStore.get; a null or mismatched result
        // falls back to the default.
        return (MMKVStore.get(key + UserCenter.currUid, default) as? T) ?: default
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        MMKVStore.put(key + UserCenter.currUid, value)
    }
}
