package io.telnonor.lite.ad

/**
 * Every callback has an empty default body, so an implementer overrides only the events it needs.
 * Each callback gets the ADType, so one listener can serve several formats. onAdHidden reports
 * duration, click, reward and revenue together in one call.
 */
interface ADEventListener {
    /**
     * Notifies the listener when the ad has loaded
     *
     * @param adType The [ADType] of the loaded ad
     */
    fun onAdLoaded(adType: ADType) {
        // Optional implementation
    }

    /**
     * Notifies the listener when the ad failed to load
     *
     * @param adType The [ADType] of the ad
     * @param error The [ADError] of the error
     */
    fun onAdLoadFailed(adType: ADType, error: ADError) {
        // Optional implementation
    }

    /**
     * Notifies the listener when the ad failed to display
     *
     * @param adType The [ADType] of the ad
     * @param error The [ADError] describing the failure error
     */
    fun onAdDisplayFailed(adType: ADType, error: ADError) {
        // Optional implementation
    }

    /**
     * Notifies the listener when the ad is displayed
     *
     * @param adType The [ADType] of the displayed ad
     */
    fun onAdDisplayed(adType: ADType) {
        // Optional implementation
    }

    /**
     * Notifies the listener when the ad is clicked
     *
     * @param adType The [ADType] of the clicked ad
     */
    fun onAdClick(adType: ADType) {
        // Optional implementation
    }

    /**
     * Notifies the listener when the ad is hidden
     *
     * @param adType The [ADType] of the hidden ad
     * @param rewarded Whether the ad was rewarded
     */
    fun onAdHidden(
        adType: ADType,
        duration: Long,
        clicked: Boolean,
        rewarded: Boolean,
        revenue: Double,
    ) {
        // Optional implementation
    }
}
