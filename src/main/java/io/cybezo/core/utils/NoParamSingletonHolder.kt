/*
 * Lets SingletonHolder serve creators that need no argument, ignoring the parameter passed.
 */
package io.cybezo.core.utils

/**
 * 单例对象生成
 */
open class NoParamSingletonHolder<out T>(creator: () -> T) : SingletonHolder<T, Any>({
    creator()
}) {
    fun getInstance() = getInstance(Any())
}
