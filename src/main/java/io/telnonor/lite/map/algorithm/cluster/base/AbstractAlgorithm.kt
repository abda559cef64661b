package io.telnonor.lite.map.algorithm.cluster.base

import io.telnonor.lite.map.data.interfaces.IClusterData
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Holds the lock that callers take around a batch of changes or a clustering pass.
 */
abstract class AbstractAlgorithm<T : IClusterData> : Algorithm<T> {

    private val mLock = ReentrantReadWriteLock()

    override fun lock() {
        mLock.writeLock().lock()
    }

    override fun unlock() {
        mLock.writeLock().unlock()
    }
}
