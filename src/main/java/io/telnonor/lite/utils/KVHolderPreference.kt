/*
 * Property delegate bound to one UTSPStore key: reads fall back to default when the fetched value
 * is null.
 */
package io.telnonor.lite.utils

import io.cybezo.core.utils.UTSPStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 通过属性代理读写 UTSPStore
 * key: UTSPStore 中的键名
 * default: 未取到值时返回的默认值
 * */
open class KVHolderPreference<T>(
    private val key: String,
    private val default: T
) : ReadWriteProperty<Any?, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        (UTSPStore.get(key, default) as? T) ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The non-null assertion throws on null, so a null value is never stored.
        UTSPStore.put(key, value!!)
    }
}
