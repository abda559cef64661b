/*
 * Keeps a registry of service objects keyed by class. Entries are held only through weak
 * references, so registering an object does not keep it alive. Every read and write synchronizes
 * on one shared lock.
 */
package io.telnonor.lite.service

import java.lang.ref.WeakReference

object ServicePool {

    val serviceMap = mutableMapOf<Class<*>, MutableList<WeakReference<Any>>>()

    val lock = Any()

    fun regService(clazz: Class<*>, service: Any) {
        synchronized(lock) {
            val list = serviceMap[clazz]
            if (list != null) {
                list.add(WeakReference(service))
            } else {
                serviceMap[clazz] = arrayListOf(WeakReference(service))
            }
        }
    }

    fun unRegService(service: Any) {
        synchronized(lock) {
            serviceMap.forEach {
                val iterator: Iterator<WeakReference<Any>> = it.value.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // Only the first match across all classes is removed. Returning straight after
                    // the removal means the iterator is never advanced over the changed list.
                    if (next.get() != null && next.get() == service) {
                        it.value.remove(next)
                        return
                    }
                }
            }
        }
    }

    fun getServiceInstance(clazz: Class<*>): MutableList<Any>? {
        synchronized(lock) {
            // Builds a fresh list of still-live instances with cleared references skipped. Returns
            // null if the class was never registered.
            return serviceMap[clazz]?.mapNotNull { it.get() }?.toMutableList()
        }
    }
}
