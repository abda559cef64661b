/*
 * Read-only robot settings, each exposed through a getter that may return null.
 */
package io.telnonor.lite.im.data

class RobotConfig {
    private val abTestGroup: Int? = null
    private val isActive: Boolean? = null
    private val robotId: Long? = null

    /**
     * Null means the flag was never set, which callers must tell apart from false.
     */
    fun isActive(): Boolean? {
        return isActive
    }

    fun getRobotId(): Long? {
        return robotId
    }

    fun getAbTestGroup(): Int? {
        return abTestGroup
    }
}
