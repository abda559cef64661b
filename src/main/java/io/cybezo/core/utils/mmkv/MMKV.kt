/*
 * Names the store that MMKVUtil opens and keeps one shared instance, created on first request
 * unless one was set before.
 */
package io.cybezo.core.utils.mmkv

class MMKV : MMKVUtil() {
    override fun name(): String {
        return "Telnonor.cn"
    }

    companion object {
        private var shared: MMKV? = null
        fun setINSTANCE(mmkv: MMKV?) {
            shared = mmkv
        }
        fun getINSTANCE(): MMKV? {
            if (shared == null) {
                shared = MMKV()
            }
            return shared
        }

        fun getInstance(): MMKV {
            // Never null here, because getINSTANCE creates an instance whenever none is held, even
            // after setINSTANCE(null).
            return MMKV.getINSTANCE()!!
        }
    }
}
