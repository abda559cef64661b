package io.telnonor.lite.analyze

/**
 * Event names grouped by feature, for Analyze.event.
 */
object AnalyzeEvent {

    object ad {
        /** A tap on the full-screen (splash) ad. */
        const val EVENT_AD_SCREEN = "ad_screen_click"
    }
}
