/*
 * Singleton that lazily creates DomainService on first access of api and reuses it afterwards.
 */
package io.telnonor.lite.net

import io.cybezo.core.net.http.MainRepository

/**
 * @Description 此类主要用于处理用户所在地理位置逆地理查询类型的接口
 */
object DomainRepo : MainRepository() {
    val api: DomainService by lazy {
        retrofit.create(DomainService::class.java)
    }
}
