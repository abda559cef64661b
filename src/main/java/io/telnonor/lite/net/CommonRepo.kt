/*
 * Singleton that lazily creates CommonService on first use of api and reuses it afterwards.
 */
package io.telnonor.lite.net

import io.cybezo.core.net.http.MainRepository

/**
 * @Description 公共类型请求
 */
object CommonRepo : MainRepository() {
    val api: CommonService by lazy {
        retrofit.create(CommonService::class.java)
    }

}
