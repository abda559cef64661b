package io.cybezo.common

import android.content.Context
import io.cybezo.core.BuildConfig

object EnvUtil {
    /**
     * True for the mainland China build, the one built with isNotCN unset.
     */
    fun isCN(context: Context): Boolean {
        return !BuildConfig.isNotCN
    }
}
