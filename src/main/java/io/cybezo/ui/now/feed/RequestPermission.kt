package io.cybezo.ui.now.feed

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

private const val REQUEST_CODE_PERMISSION = 0x4e4f

/**
 * True when permission is already granted. Otherwise the system asks the user for it and this
 * returns false; the action can be repeated once it is granted.
 */
fun FragmentActivity.requestPermission(permission: String): Boolean {
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
        return true
    }
    ActivityCompat.requestPermissions(this, arrayOf(permission), REQUEST_CODE_PERMISSION)
    return false
}
