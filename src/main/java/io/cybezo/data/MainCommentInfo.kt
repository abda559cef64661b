/*
 * Paged comment list with a page-break marker and a total count held as a string.
 */
package io.cybezo.data

import java.util.ArrayList

data class MainCommentInfo(
    /**
     * 分页标记
     */
    val pageBreak: String,

    /**
     * 文章评论总数
     */
    val count: String,

    /**
     * 评论列表
     */
    val list: ArrayList<CommentInfoList>
)
