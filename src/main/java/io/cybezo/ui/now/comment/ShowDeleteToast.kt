/*
 * Shows a deletion toast chosen by commentType: 0 gets the comment message and any other value the
 * reply message.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.utils.ex.toast
import io.cybezo.data.CommentInfoList
import io.cybezo.utwidget.utils.i18n

internal suspend fun showDeleteToast(data:CommentInfoList){
    if(data.comment.commentType==0){
        i18n("now_comments_delete_comment").toast()
    }else{
        i18n("now_comments_delete_reply").toast()
    }
}
