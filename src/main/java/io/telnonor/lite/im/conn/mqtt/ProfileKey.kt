/*
 * Maps profile fields to their wire strings; stay, placeInfo and moveEffect match MQTTTopic's
 * self-profile topic endings.
 */
package io.telnonor.lite.im.conn.mqtt

enum class ProfileKey(val value: String) {
    Stay("stay"),
    InApp("inapp"),
    MoveEffect("moveEffect"),
    Allow("allow"),

    PositionState("positionState"),
    PlaceInfo("placeInfo"),
    PlaceInfo2("placeInfo2"),
    LocMode("locMode"),
    Online("online"),

    Running("runningState"),
    InAppSwitch("inAppSwitch");
}
