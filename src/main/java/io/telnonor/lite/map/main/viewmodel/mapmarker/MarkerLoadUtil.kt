/*
 * Paces marker drawing on the main thread. Callers queue draw callbacks under a key, and a
 * main-looper Handler runs at most 20 of them per message, one message every 16 ms, until the
 * queue is empty. A key that is already waiting is ignored, and queue entries are recycled through
 * a small pool. Markers that are no longer shown can be parked per type and handed out again
 * later. init ties the queue to a lifecycle: draining starts on create, and pending work is
 * discarded on destroy.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.model.IUTMarker
import java.util.LinkedList

/**
 * 用于控制地图画点速率
 */
class MarkerLoadUtil : DefaultLifecycleObserver {

    private lateinit var lifecycleOwner: LifecycleOwner

    private val loadQueue = LinkedList<MarkerParams>()

    /**
     * 此Map用来防重复加入画点队列
     */
    private val queueDataMap = HashMap<String, Boolean>()

    /**
     * Recycled MarkerParams holders; cacheParams keeps at most LOAD_SIZE of them.
     */
    private val paramsPools: ArrayList<MarkerParams> = ArrayList()

    /**
     * Hidden, reusable markers keyed by marker type; they are added at the back and taken from the
     * front.
     */
    private val markerPool: HashMap<Int, ArrayList<IUTMarker>> by lazy {
        HashMap()
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_LOAD) {
                // After a batch, the next one is scheduled if work remains; the message being
                // handled is no longer pending, so hasMessages does not block the reschedule.
                realLoadMarkers()
                checkAndSendMsg()
            }
        }
    }

    companion object {
        private const val MSG_LOAD = 1001

        private const val DELAY_TIME = 16L

        private const val LOAD_SIZE = 20
    }

    private fun realLoadMarkers() {
        val size = loadQueue.size
        val loadSize = LOAD_SIZE
        // Example: with 45 queued callbacks, batches of 20, 20 and 5 run about 16 ms apart.
        val count = if (loadSize > size) size else loadSize
        for (i in 0 until count) {
            //先进先出
            val params = loadQueue.removeAt(0)
            // The key is released before the callback runs, so the callback may queue the same key
            // again.
            queueDataMap.remove(params.key)
            params.callback?.let {
                it.invoke()
                cacheParams(params)
            }
        }
    }

    private fun cacheParams(params: MarkerParams) {
        params.clear()
        if (paramsPools.size < LOAD_SIZE) {
            paramsPools.add(params)
        }
    }

    fun init(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        checkAndSendMsg()
    }

    private fun checkAndSendMsg() {
        if (loadQueue.isNotEmpty() && !handler.hasMessages(MSG_LOAD)) {
            handler.sendEmptyMessageDelayed(MSG_LOAD, DELAY_TIME)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Pending callbacks are dropped, not run; pooled markers stay until clearCache.
        handler.removeMessages(MSG_LOAD)
        loadQueue.clear()
        queueDataMap.clear()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    fun addMarkerToQueue(key: String, callback: () -> Unit) {
        // A key that is still waiting keeps its first callback; later callbacks for it are dropped
        // until it leaves the queue.
        if (queueDataMap[key] == true) {
            return
        }

        queueDataMap[key] = true

        loadQueue.add(obtain(key, callback))

        if (!handler.hasMessages(MSG_LOAD)) {

            handler.sendEmptyMessageDelayed(
                MSG_LOAD,
                DELAY_TIME
            )
        }
    }

    fun removeMarkerInQueue(key: String) {
        queueDataMap.remove(key)
        // Matches are collected first, so the queue is not changed while it is being iterated.
        val list = loadQueue.filter { it.key == key }
        list.forEach {
            loadQueue.remove(it)
            cacheParams(it)
        }
    }

    class MarkerParams(
        var key: String? = null,
        var callback: (() -> Unit)? = null
    ) {
        fun clear() {
            key = null
            callback = null
        }
    }

    private fun obtain(key: String, callback: () -> Unit): MarkerParams {
        return if (paramsPools.isEmpty()) {
            MarkerParams(key, callback)
        } else {
            // Reuses the oldest pooled holder and overwrites the fields that cacheParams set to
            // null.
            paramsPools.removeAt(0).apply {
                this.key = key
                this.callback = callback
            }
        }
    }

    fun cacheMarker(type: Int, marker: IUTMarker) {
        var list = markerPool[type]
        if (list == null) {
            list = ArrayList()
            markerPool[type] = list
        }
        // The marker is hidden and its extraObj cleared before pooling, so a reused marker carries
        // no data from its previous use.
        marker.extraObj = null
        marker.visible(false)
        list.add(marker)
    }

    fun getMarkerFromCache(type: Int): IUTMarker? {
        val list = markerPool[type]
        return if (list != null && list.isNotEmpty()) {
            val marker = list.removeAt(0)
            // When MapConstVal.useBaidu is true, the marker is returned still hidden.
            if (!MapConstVal.useBaidu) {
                marker.visible(true)
            }
            marker
        } else null

    }

    fun clearCache() {
        markerPool.clear()
    }
}
