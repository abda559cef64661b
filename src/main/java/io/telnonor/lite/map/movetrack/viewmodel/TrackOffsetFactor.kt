package io.telnonor.lite.map.movetrack.viewmodel

import io.telnonor.lite.map.data.LatAndLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TrackOffsetFactor(
    private val scope: CoroutineScope
) {

    // 当前位置，通过 StateFlow 对外暴露
    private val _currentOffset = MutableStateFlow<LatAndLng?>(null)
    val currentOffset: StateFlow<LatAndLng?> = _currentOffset.asStateFlow()

    // Channel for position data
    private var offsetChannel = Channel<LatAndLng>(Channel.BUFFERED)

    // Channel for processing requests, using CONFLATED to avoid backlog
    private var offsetRequestChannel = Channel<Int>(Channel.CONFLATED)

    // Channel for time cache keys handed to the offset processor
    private var processorChannel = Channel<Int>(Channel.BUFFERED)

    // A custom processor function
    private var offsetProcessor: ((Int) -> Unit)? = null

    // Cache for time point mapping
    private var timePointCache: HashMap<Int, LatAndLng>? = null

    private var processInterval = 1L

    // 每像素对应的秒数
    private var secInPerPx: Float = 0f

    // 用于追踪上一次的 offset
    private var lastOffset = 0

    init {
        startConsumer()
        startOffsetProcessor()
        startProcessorConsumer()
    }

    private fun startConsumer() {
        scope.launch {
            // Positions are emitted one at a time with a processInterval ms pause, so a replayed
            // jump is paced rather than emitted at once.
            for (position in offsetChannel) {
                processOffset(position)
                // Small delay between updates
                delay(processInterval)
            }
        }
    }

    private fun startOffsetProcessor() {
        scope.launch(Dispatchers.Default) {
            // The request channel is conflated, so when offsets arrive faster than they are
            // handled, only the newest pending one is processed.
            for (targetOffset in offsetRequestChannel) {
                processOffsetRequest(targetOffset)
            }
        }
    }

    private fun startProcessorConsumer() {
        scope.launch {
            for (timeCacheKey in processorChannel) {
                offsetProcessor?.invoke(timeCacheKey)
            }
        }
    }

    /**
     * Set a custom processor for the offset values
     * @param processor Function that takes an Int and returns Unit
     */
    fun setOffsetProcessor(processor: (Int) -> Unit) {
        offsetProcessor = processor
    }

    /**
     * A jump of more than one offset replays each skipped offset so the processor sees every key
     * in between, then the target itself. Example: last 3, target 7 sends offsets 4, 5, 6, 7. A
     * lastOffset of 0 counts as no previous position, so the first request goes straight to its
     * target.
     */
    private suspend fun processOffsetRequest(targetOffset: Int) {
        val diff = targetOffset - lastOffset

        // 如果偏移差距超过 1，表示是跳跃操作，需要处理中间的点
        if (kotlin.math.abs(diff) > 1 && lastOffset != 0) {
            // 处理中间的点和终点（不包括起点）
            val startPoint = lastOffset + if (diff > 0) 1 else -1
            val endPoint = targetOffset

            if (diff > 0) {
                // 向右移动
                processOffsetPoints(startPoint, endPoint, 1)
            } else {
                // 向左移动
                processOffsetPoints(startPoint, endPoint, -1)
            }

            // 更新最后的偏移量
            lastOffset = targetOffset
        } else {
            // 普通情况，直接处理目标点
            val timeCacheKey = getTimeCacheKey(targetOffset)
            val zipPosition = timePointCache?.get(timeCacheKey)

            zipPosition?.let {
                offsetChannel.send(it)
            }
            // The key is sent even when the cache holds no position for it.
            processorChannel.send(timeCacheKey)

            lastOffset = targetOffset
        }
    }

    /**
     * Truncates toward zero: offset 10 at 1.5 sec per px gives key 15. Until setSecInPerPx is
     * called, every key is 0.
     */
    private fun getTimeCacheKey(offset: Int): Int {
        return (offset * secInPerPx).toInt()
    }

    private suspend fun processOffsetPoints(start: Int, end: Int, step: Int) {
        var current = start
        while (if (step > 0) current <= end else current >= end) {
            val timeCacheKey = getTimeCacheKey(current)
            val zipPosition = timePointCache?.get(timeCacheKey)

            zipPosition?.let {
                offsetChannel.send(it)
            }
            processorChannel.send(timeCacheKey)

            current += step
        }
    }

    private suspend fun processOffset(position: LatAndLng) {
        // emit 到 StateFlow
        _currentOffset.emit(position)
    }

    fun produceOffset(offset: Int) {
        scope.launch {
            offsetRequestChannel.send(offset)
        }
    }

    fun setSecInPerPx(secInPerPx: Float) {
        this.secInPerPx = secInPerPx
    }

    fun setLastOffset(offset: Int) {
        lastOffset = offset
    }

    fun setTimePointCache(cache: HashMap<Int, LatAndLng>?) {
        timePointCache = cache
    }

    /**
     * Cancelling drops anything still buffered and ends the old consumer loops. Fresh channels and
     * consumers keep the object usable after reset.
     */
    private fun clearChannel() {
        offsetChannel.cancel()
        offsetRequestChannel.cancel()
        processorChannel.cancel()

        offsetChannel = Channel(Channel.BUFFERED)
        offsetRequestChannel = Channel(Channel.CONFLATED)
        processorChannel = Channel(Channel.BUFFERED)

        startConsumer()
        startOffsetProcessor()
        startProcessorConsumer()
    }

    fun reset() {
        clearChannel()
        lastOffset = 0
        timePointCache = null
        _currentOffset.value = null
    }

    fun onCleared() {
        reset()
        offsetProcessor = null
    }
}
