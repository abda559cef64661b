/*
 * Shared callbacks for comment media taps, likes, treads and topic label taps. The root id may be
 * null, but the target id is always given.
 */
package io.telnonor.lite.bbs.listener

import android.view.View

interface CommonListener {
    fun onImgCommentMediaClick(view: View, rootId: Long?, targetId: Long, position: Int)

    fun onLike(view: View, rootId: Long?, targetId: Long)

    fun onTread(view: View, rootId: Long?, targetId: Long)

    fun onTopicLabelClick(view: View, targetId: Long, position: Int)

}
