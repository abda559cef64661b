package io.telnonor.lite.utils

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * 禁止通过无障碍服务模拟点击：click and long-click actions sent through accessibility are
 * refused; every other action is handled as usual.
 */
class ForbidAccessibilityDelegate : View.AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action == AccessibilityNodeInfo.ACTION_CLICK || action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
            return false
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
