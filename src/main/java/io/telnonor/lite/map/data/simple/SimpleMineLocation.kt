package io.telnonor.lite.map.data.simple

data class SimpleMineLocation(
    var latitude: Double, var longitude: Double, var speed: Double = 0.0,
    var isMove: Boolean = false, var isSmall: Boolean = false,
) {

    /**
     * Based on the speed calculation, check whether to change the movement state.
     * @return Whether there is a change in speed
     */
    fun changeMove(newSpeed: Double): Boolean {
        this.speed = newSpeed
        // Determine the requirement for speed: Speed * 3.6 > 5 km/h is moving
        val isMove = (newSpeed * 3.6).toInt() > 5
        // Compare with the old state before overwriting it. For example, 1.5 * 3.6 = 5.4, which
        // truncates to 5, so the location is still not moving.
        val isChange = isMove != this.isMove
        this.isMove = isMove
        return isChange
    }

}
