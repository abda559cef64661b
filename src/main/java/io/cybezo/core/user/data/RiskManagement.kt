/*
 * Mutable holder for a risk restriction's reason, custom reason, end time, type codes and enabled
 * flag. Every field has a default, so an instance can be filled in step by step.
 */
package io.cybezo.core.user.data

class RiskManagement {
    var reason: String? =null
    var customReason: String? =null
    var endTime: Long = 0
    var riskType: Int = 0
    var tabooType: Int = 0
    var enable : Boolean = false
    var AIType: Int = 0
    var contentType: Int? =null

    companion object{
        /**
         * Integer codes: VIDEO through IM run 0–3, INTERDICTION is 4.
         */
        const val VIDEO =0
        const val AUDIO =1
        const val U_TALK = 2
        const val IM = 3

        const val INTERDICTION= 4
    }

}
