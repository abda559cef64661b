/*
 * Holds a nullable list of user ids; its private setter makes it read-only from outside.
 */
package io.cybezo.core.user.data

class SuccessIntimacyRet{
    var users: List<Long>? = null
        private set
}
