/*
 * Holds a user id that starts at 0 and can be set only inside Steps.
 */
package io.telnonor.lite.data

class Steps {
    /**
     * 用户Id
     */
    var userId: Long = 0
        private set
}
