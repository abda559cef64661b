/*
 * Carries lifetime footprint counts and uses cityCount to pick one of six tiers, giving a fixed
 * percentage string and an i18n title key at the same thresholds.
 */
package io.telnonor.lite.push.data

import io.cybezo.utwidget.utils.i18n

data class LifeFootstepMsg(
    var type: Int = 0,
    var addFootStepPoints: Int = 0,
    var succeedCount: Int = 0,
    var countryCount: Int = 0,
    var cityCount: Int = 0,
    val startTime: String = "",
    var title: String = "",
    var percent: String = "",
){
    fun getPercentValue(): String {
        // Checks run from the highest threshold down, so the first match wins; cityCount 25 fails
        // >40 and >30 and passes >20, giving "90%". Any value of 3 or less, negatives included,
        // gives "60%".
        return if (cityCount > 40){
            "99%"
        }else if(cityCount > 30){
            "95%"
        }
        else if(cityCount > 20){
            "90%"
        }
        else if(cityCount > 10){
            "80%"
        }
        else if(cityCount > 3){
            "75%"
        }else
            "60%"

    }
    fun getTitleValue(isShare: Boolean = false): String {
        var value = "lifetime_footprints_level1"
        // Each later check overwrites the earlier one, so the last threshold passed wins;
        // cityCount 15 ends at level3, the same tier as "80%".
        if (cityCount > 3){
            value = "lifetime_footprints_level2"
        }
        if (cityCount > 10){
            value = "lifetime_footprints_level3"
        }
        if (cityCount > 20){
            value = "lifetime_footprints_level4"
        }
        if (cityCount > 30){
            value = "lifetime_footprints_level5"
        }
        if (cityCount > 40){
            value = "lifetime_footprints_level6"
        }

        // Non-share text has its newlines stripped, while share text keeps them.
        return if(isShare) {
            i18n(value)
        }else{
            i18n(value).replace("\n" ,"")
        }
    }
}
