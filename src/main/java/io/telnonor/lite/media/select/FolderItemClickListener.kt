package io.telnonor.lite.media.select

import android.view.View
import android.widget.Checkable
import com.luck.picture.lib.entity.LocalMediaFolder
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * A tap on an album of the album list: shows that album's media and folds the list away.
 */
class FolderItemClickListener(
    private val singleClickInterval: Long,
    private val fragment: CommonMediaSelectFragment,
    private val data: LocalMediaFolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - v.lastClickTime <= singleClickInterval && v !is Checkable) return
        v.lastClickTime = currentTime

        fragment.currLocalMediaFolder = data
        fragment.loadMediaByFolder()
        fragment.rotationYAnimator1.start()
    }
}
