package io.cybezo.data

/**
 * Answer of /app/im/web/pg/likes.
 */
class LikesBean
