/*
 * Property delegate that stores a value in UTSPStore under its key with UserCenter.currUid
 * appended, so each user id keeps a separate value.
 */
package io.telnonor.lite.utils

import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class KVPreference<T>(
    private val key: String,
    private val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return UTSPStore.get(key+UserCenter.currUid, defaultValue) as T ?: defaultValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // A null value throws NullPointerException before anything is stored.
        UTSPStore.put(key+UserCenter.currUid, value!!)
    }
    
}
