package io.cybezo.data

/**
 * One page of like types from /app/im/web/pg/like-list.
 */
class LikeKey {
    var content: List<ContentBean>? = null

    class ContentBean {
        var id: Int = 0
        var text: String? = null
        var backgroundColor: String? = null
        var fontColor: String? = null
    }
}
