/*
 * Opens a system chooser for any openable file type, and the pick is returned to MainActivity
 * under its FILE_REQ_CODE.
 */
package io.cybezo

import android.content.Intent

fun launchFileChooser(
    activity: MainActivity
) {
    val i = Intent(Intent.ACTION_GET_CONTENT)
    i.addCategory(Intent.CATEGORY_OPENABLE)
    i.type = "*/*"
    activity.startActivityForResult(
        Intent.createChooser(i, "File Chooser"), activity.FILE_REQ_CODE
    )
}
