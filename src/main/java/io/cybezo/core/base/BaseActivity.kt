package io.cybezo.core.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.cybezo.core.log.CTLog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * 所有 Activity 的基类。initView and initListener run at the end of onCreate; initData and
 * loadData are left to the subclass to call.
 */
open class BaseActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Coroutines follow the activity lifecycle; uncaught exceptions from launched jobs are logged.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext + errHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }

    open fun initView() {
    }

    open fun initListener() {
    }

    open fun initData() {
    }

    open fun loadData() {
    }

    private val errHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        CTLog.e("defaultErrHandler", exception.toString(), exception)
    }
}
