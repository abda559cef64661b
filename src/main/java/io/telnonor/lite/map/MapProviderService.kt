/*
 * Looks up service implementations through ServiceLoader and caches the first one found per class
 * name, so later calls for that class return the same instance.
 */
package io.telnonor.lite.map

import java.util.HashMap
import java.util.ServiceLoader

object MapProviderService {
    // caches the first ServiceLoader implementation found for each class name
    private val singleServiceMap = HashMap<String, Any?>()
    @Suppress("UNCHECKED_CAST")
    fun <T> getSingleService(clazz: Class<T>): T? {
        val key = clazz.name
        var result: T? = singleServiceMap[key] as T?
        if (result != null) {
            return result
        }
        val ld: ServiceLoader<T>? = ServiceLoader.load(clazz)
        ld?.apply {
            val iter = ld.iterator()
            // When no implementation is registered, nothing is cached and null is returned, so the
            // next call loads again.
            if (iter.hasNext()) {
                result = iter.next()
                singleServiceMap[key] = result
            }
        }
        return result
    }
}
