/*
 * Gets a fragment for key from RouterMap using the extras builder. The chain proceeds only when a
 * result arrives under that fragment's hash-code key.
 */
package io.telnonor.lite.component.task

import android.os.Bundle

import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.nav.ex.setFragmentResultListener

class NavTask(
    private val key: String,
    private val extras: (args: Bundle) -> Unit = {},
) : BlockingTask {

    override val priority: Int = 1

    override fun execute(chain: TaskChain, proceed: () -> Unit) {
        RouterMap.getFragment(key, extras)?.apply {
            setFragmentResultListener(this.hashCode().toString()) {
                chain.proceed()
            }
        }
    }
}
