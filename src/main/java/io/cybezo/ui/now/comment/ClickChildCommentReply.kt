/*
 * Carries two Long ids, a clicked View and a Comment together; data-class equality compares all
 * four fields.
 */
package io.cybezo.ui.now.comment

import android.view.View
import io.cybezo.data.Comment

data class ClickChildCommentReply constructor(
    val rooId: Long,
    val childId: Long,
    val clickView: View,
    val comment: Comment
)
