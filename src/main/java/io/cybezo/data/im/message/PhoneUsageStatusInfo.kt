/*
 * A phone usage notification payload whose fields all start as null; they can be read publicly but
 * set only inside the class.
 */
package io.cybezo.data.im.message

import io.telnonor.lite.im.data.msg.BaseMessageInfo

class PhoneUsageStatusInfo : BaseMessageInfo(){

    var deviceName: String? = null
        private set
    var langKey: String? = null
        private set
    var notifyType: String? = null
        private set
    var num: Int? = null
        private set
    var time: Long? = null
        private set
    var timezone: String? = null
        private set
}
