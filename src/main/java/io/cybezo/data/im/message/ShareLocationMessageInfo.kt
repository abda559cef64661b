/*
 * A location sharing flag payload that is false by default and can be set only within the class.
 */
package io.cybezo.data.im.message

import io.telnonor.lite.im.data.msg.BaseMessageInfo

class ShareLocationMessageInfo : BaseMessageInfo() {
    var isShare: Boolean = false
        private set
}
