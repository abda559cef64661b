/*
 * Wraps an OkHttp WebSocket whose client uses TrustFactory's socket factory and trust manager, and
 * relays socket events to four optional callbacks assigned by the caller. connect stores the URL
 * and opens a socket; reConnect opens a new socket to that stored URL. Each open replaces the
 * webSocket reference without closing the previous socket, and send and close act only on the
 * current one. The callbacks are invoked from OkHttp's own threads.
 */
package io.cybezo.core.net.websocket

import android.content.Context
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.configs.TrustFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class UTWebSocket(val context: Context) {

    private val log = CTLog("UTIM")
    /**
     * Current socket; while null, send and close do nothing.
     */
    private var webSocket: WebSocket? = null

    private val trust = TrustFactory.getSocketFactory(context)
    private var webSocketClient = OkHttpClient.Builder()
        .sslSocketFactory(trust, TrustFactory.systemDefaultTrustManager()).build()

    /**
     * Last URL given to connect, kept for reConnect; close does not clear it.
     */
    private var mUrl: String? = null

    private val socketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            log.d("websocket onOpen")
            onOpen?.invoke()
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            log.d("websocket onClosing code:${code} reason:${reason}")
            // onClosing and onClosed both forward to onClose, so one shutdown can reach the
            // handler twice.
            onClose?.invoke(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            log.d("websocket onClosed")
            onClose?.invoke(code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            log.e("websocket onFailure:${t} response:${response}   t:${t}")
            onFailure?.invoke(t, response)
        }

        // Binary frames are only logged; they never reach onMsgReceive.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            log.d("websocket onMessage")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            log.d("websocket onMessage:${text}")
            onMsgReceive?.invoke(text)
        }
    }

    var onOpen : (() -> Unit)? = null
    var onFailure : ((t:Throwable, response: Response?) -> Unit)? = null
    var onClose : ((code: Int,reason:String) -> Unit)? = null
    var onMsgReceive : ((text : String) -> Unit)? = null

    /**
     * Does nothing when mUrl is null, that is, before the first connect.
     */
    fun reConnect() {
        log.d("start reconnect")
        mUrl?.let {
            val request = Request.Builder()
                .url(it)
                .build()
            webSocket = webSocketClient.newWebSocket(request, socketListener)
        }
    }

    fun connect(url:String) {
        log.d("connect to ${url}")
        this.mUrl = url
        val request = Request.Builder()
            .url(url)
            .build()
        webSocket = webSocketClient.newWebSocket(request, socketListener)
    }

    fun close(code: Int, reason: String? = null) {

        // The listener is shared, so close events still reach onClose after the reference is
        // dropped here.
        webSocket?.close(code, reason = reason)
        webSocket = null
    }

    fun send(txt:String) {
        log.d("send msg:${txt}")
        // The boolean returned by OkHttp's send, which reports whether the message was queued, is
        // discarded.
        webSocket?.send(txt)
    }

    fun send(bytes: ByteString) {
        webSocket?.send(bytes)
    }
}
