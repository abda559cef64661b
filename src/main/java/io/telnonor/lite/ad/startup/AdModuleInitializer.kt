/*
 * App Startup initializer whose create does no work and which asks for no other initializers to
 * run first.
 */
package io.telnonor.lite.ad.startup

import android.content.Context
import androidx.startup.Initializer

class AdModuleInitializer: Initializer<Unit> {

    override fun create(context: Context) {
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No dependencies on other libraries.
        return arrayListOf()
    }
}
