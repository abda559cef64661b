package io.telnonor.lite.map.treasureHunt.utils

import kotlin.random.Random

object THHotCache {
    private val cacheMap: HashMap<Long, Int> = HashMap()

    /**
     * The stored value is set once per coin and never changes after that. Every result is at least
     * 1.
     */
    fun getCacheHot(coinId:Long):Int {
        val hot = cacheMap[coinId] ?: 0

        // First call seeds and stores a value; later calls return a randomly lowered, unstored one
        return if (hot == 0) {
            // The seed is 1 to 999 and never 0, so later calls take the other branch.
            Random.nextInt(1, 1000).also {
                cacheMap[coinId] = it
            }
        }else {
            // Seed 500 gives results from 471 to 499. A seed below 30 can drop to 0 or lower, and
            // then the result is 1 to 29.
            val lowered = hot - Random.nextInt(1, 30)
            if (lowered <= 0) {
                Random.nextInt(1, 30)
            }else {
                lowered
            }
        }

    }
}
