package io.telnonor.lite.user

import io.cybezo.core.utils.UTSPStore

object PrivacyReady {


    private const val KEY_PRIVACY_CKB = "KEY_PRIVACY_CKB"

    private const val KEY_PRIVACY_AUTHORIZE = "key_privacy_authorize"

    private var isAgree = false

    private var isInit = false

    private val readyCallback = mutableListOf<() -> Unit>()

    /**
     * The callback is kept until consent is stored. If it already is, the kept callbacks run now
     * and are dropped, so each runs once.
     */
    fun ready(callback: () -> Unit) {
        readyCallback.add(callback)
        if (isReady()) {
            isInit = true
            readyCallback.forEach { it() }
            readyCallback.clear()
        }
    }

    fun isReady(): Boolean {
        return UTSPStore.getBoolean(KEY_PRIVACY_AUTHORIZE, false)
    }

    fun setReady() {
        UTSPStore.put(KEY_PRIVACY_AUTHORIZE, true)
        readyCallback.forEach { it() }
        readyCallback.clear()
        isInit = true

    }

    fun setAgree(agree: Boolean) {
        isAgree = agree
        // Agreeing or refusing also overwrites the stored authorization. A first agreement runs
        // the ready callbacks.
        UTSPStore.put(KEY_PRIVACY_AUTHORIZE, agree)
        if (agree && !isInit) {
            setReady()
        }
    }

    fun isAgree(): Boolean {
        return this.isAgree
    }

}
