package io.telnonor.lite.nav

import android.content.Context
import android.net.Uri
import io.telnonor.lite.utils.RouteMainUtils

/**
 * Pages of the main activity that other screens open: each host is handed to the main activity
 * as the link "telnonor://io.telnonor/<host>/<page>".
 */
object Router {

    sealed class Host(val name: String, val page: String) {

        class Friends(page: String) : Host("friends", page)

        fun toUri(): Uri = Uri.Builder()
            .scheme("telnonor")
            .authority("io.telnonor")
            .appendPath(name)
            .appendPath(page)
            .build()
    }
}

/** The friends page's user search. */
const val USER_SEARCH = "user_search"

fun Context.startMainActivity(host: Router.Host) {
    RouteMainUtils.startMainActivity(this, host.toUri())
}
