package io.cybezo.base

import io.telnonor.lite.base.BaseModuleApp

/**
 * The app's Application type as the app module sees it; the concrete one is TelnonorApp.
 */
open class BaseUTApp : BaseModuleApp()
