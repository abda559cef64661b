/*
 * Lets other processes fetch the signed-in user's id, access token and app version through
 * ContentProvider.call. onCreate has to set up the key-value store and logging before any call
 * arrives. Each call blocks its thread in runBlocking while an IO coroutine fills a Bundle. If no
 * user is loaded yet, that coroutine first runs UserCenter's init on a main-thread context. The
 * Bundle comes back empty when the method name is unknown, the context is null, or no user or
 * token can be had.
 */
package io.cybezo.core.user

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper

import io.cybezo.core.BuildConfig
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.user.data.Token
import io.cybezo.core.utils.UTSPStore

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class UserDataContentProvider : ContentProvider() {
    /**
     * Stays null when onCreate had no context, and every use goes through log?., so such calls log
     * nothing.
     */
    private var log: CTLog? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("Implement this to handle requests to delete one or more rows")
    }

    override fun getType(uri: Uri): String? {
        TODO("Implement this to handle requests for the MIME type of the data" + "at the given URI")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("Implement this to handle requests to insert a new row.")
    }

    /**
     * Returns false with a null context, in which case neither the store nor the logger is
     * initialised.
     */
    override fun onCreate(): Boolean {
        context?.let {
            UTSPStore.init(it)
            CTLog.init(it, it.packageName)
            log = CTLog("UserDataContentProvider").also {
                it.d("user provider created")
            }
            return true
        }
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        TODO(
            "Implement this to handle query requests from clients."
        )
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        TODO("Implement this to handle requests to update one or more rows.")
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // runBlocking makes call synchronous: the Bundle is returned only after job.join, so the
        // caller always sees the finished result.
        return runBlocking {
            // A caller on the main thread blocks it here, so the init below runs on this loop.
            val main = if (Looper.myLooper() == Looper.getMainLooper()) coroutineContext[ContinuationInterceptor]!! else Dispatchers.Main
            // Written only inside the job and read only after join, so the two never touch it at
            // the same time.
            val bundle = Bundle()
            // The token work runs on IO, off the thread that is blocked in runBlocking.
            val job = MainScope().launch(Dispatchers.IO) {
                log?.d("call: {${method}} in thread:${Thread.currentThread()}")
                if (method == GET_USER_TOKEN_METHOD) {
                    context?.let { ctx ->
                        if (UserCenter.getInstance(ctx).currUser == null) {
                            // Uses the interceptor picked above: Dispatchers.Main cannot run while
                            // the main thread is stuck in runBlocking, but runBlocking's own loop
                            // can.
                            withContext(main) {
                                UserCenter.getInstance(ctx).init()//主动一次初始化,以获取到全局token
                            }
                        }
                        UserCenter.getInstance(ctx).currUser?.let { user ->
                            val token = UserCenter.getInstance(ctx).checkAndGetToken()
                            // All three keys are written only when both a current user and a
                            // non-null token exist; otherwise the caller gets an empty Bundle.
                            token?.let { tok ->
                                bundle.putLong(USER_ID_KEY, user.id)
                                bundle.putString(USER_TOKEN_KEY, tok.accessToken)
                                bundle.putString(APP_VER, MainRepository.appVer)
                            }
                        }
                    }
                }
            }
            job.join()
            bundle
        }
    }

    private suspend fun getToken(): Token? = suspendCoroutine { }

    companion object {
         var PROVIDER_AUTHORITY = if (BuildConfig.isNotCN) "io.telnonor.core.user.provider" else "cn.telnonor.core.user.provider"
         var PROVIDER_URI = if (BuildConfig.isNotCN) { "content://${PROVIDER_AUTHORITY}" } else { "content://${PROVIDER_AUTHORITY}" }
        /**
         * call compares the method name against this exact string; any other name gets an empty
         * Bundle.
         */
        const val GET_USER_TOKEN_METHOD = "get_user_token_method"
        const val USER_ID_KEY = "user_id_key"
        const val USER_TOKEN_KEY = "user_token_key"
        const val APP_VER = "app_ver"
    }

}
