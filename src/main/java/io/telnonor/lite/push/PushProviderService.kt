/*
 * Finds the first ServiceLoader implementation of a type and caches it by class name, so later
 * calls for that type return the same instance.
 */
package io.telnonor.lite.push

import java.util.ServiceLoader

object PushProviderService {
    private val singleServiceMap = HashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getSingleService(clazz: Class<T>): T? {
        val key = clazz.name
        var service: T? = if (singleServiceMap.containsKey(key)) singleServiceMap[key] as T else null
        if (service != null) {
            return service
        }
        val serviceLoaderList = ServiceLoader.load(clazz) ?: return null
        val iterator = serviceLoaderList.iterator()
        // Only the first implementation found is used; if there is none, nothing is cached and
        // null is returned, so the next call searches again.
        if (iterator.hasNext()) {
            service = iterator.next()
            singleServiceMap[key] = service
        }
        return service
    }
}
