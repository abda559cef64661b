package io.telnonor.lite.map.data

/**
 * Unique ids made on this device without asking the server: milliseconds since EPOCH in the high
 * bits, then a 12-bit sequence for ids made within the same millisecond. Ids only grow.
 */
class SnowFlake private constructor() {

    private var lastTimestamp = -1L
    private var sequence = 0L

    @Synchronized
    fun nextId(): Long {
        var timestamp = System.currentTimeMillis()
        // A clock set back keeps counting from the last time used, so ids never repeat.
        if (timestamp < lastTimestamp) {
            timestamp = lastTimestamp
        }
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) and MAX_SEQUENCE
            if (sequence == 0L) {
                // This millisecond is used up: continue in the next one.
                timestamp = lastTimestamp + 1
            }
        } else {
            sequence = 0L
        }
        lastTimestamp = timestamp
        return ((timestamp - EPOCH) shl SEQUENCE_BITS) or sequence
    }

    companion object {
        private const val EPOCH = 1577836800000L // 2020-01-01T00:00:00Z
        private const val SEQUENCE_BITS = 12
        private const val MAX_SEQUENCE = (1L shl SEQUENCE_BITS) - 1

        @get:JvmName("instance")
        val instance: SnowFlake by lazy { SnowFlake() }

        fun getInstance(): SnowFlake = instance
    }
}
