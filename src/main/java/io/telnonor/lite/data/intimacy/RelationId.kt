package io.telnonor.lite.data.intimacy

/**
 * Answer of /app/im/web/friend/intimacy/get-relate-id.
 */
class RelationId
