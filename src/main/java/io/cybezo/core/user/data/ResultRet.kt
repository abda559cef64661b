package io.cybezo.core.user.data

/**
 * Answer of /app/cybezo-biz/guide/complete.
 */
class ResultRet
