/*
 * Exposes a lazily created MapService proxy built from the inherited retrofit instance.
 */
package io.telnonor.lite.map.nets

import io.cybezo.core.net.http.MainRepository

object MapRepo : MainRepository() {
    val api by lazy { retrofit.create(MapService::class.java) }
}
