/*
 * Parses URL strings with java.net.URL and returns the path or the query parameters. Malformed
 * input throws MalformedURLException.
 */
package io.telnonor.push.jpush

import java.net.MalformedURLException
import java.net.URL

object UrlUtil {
    @Throws(MalformedURLException::class)
    fun getPath(urlString: String): String {
        val url = URL(urlString)
        return url.path
    }

    @Throws(MalformedURLException::class)
    fun getQueryParams(urlString: String): Map<String, String> {
        val url = URL(urlString)
        val query = url.query
        val params = mutableMapOf<String, String>()
        if (query != null) {
            for (param in query.split("&")) {
                // Parts without exactly one '=' are dropped, so ?a=1&b&c=2=3 keeps only a=1.
                // Repeated keys keep the last value, and values are not URL-decoded.
                val pair = param.split("=")
                if (pair.size == 2) {
                    params[pair[0]] = pair[1]
                }
            }
        }
        return params
    }
}
