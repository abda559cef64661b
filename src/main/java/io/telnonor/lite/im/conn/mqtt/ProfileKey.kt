package io.telnonor.lite.im.conn.mqtt

/**
 * Keys of the profile topics (f/d/o/<uid>/<key>, f/u/<uid>/<key>); value is the last topic segment,
 * which MsgHub hands on as InfoData.key.
 */
enum class ProfileKey(val value: String) {
    Allow("allow"),
    MoveEffect("moveEffect"),
    Stay("stay"),
    PlaceInfo("placeInfo"),
    PlaceInfo2("placeInfo2"),
    InApp("inapp"),
    PositionState("positionState"),
    LocMode("locMode"),
    Online("online"),
    Running("running"),
    InAppSwitch("inAppSwitch")
}
