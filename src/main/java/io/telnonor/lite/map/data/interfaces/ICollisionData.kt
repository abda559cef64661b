/*
 * Declares per-item collision state: a weight, three rects, a point, collision and on-screen
 * flags, and current and last states.
 */
package io.telnonor.lite.map.data.interfaces

import android.graphics.Rect
import io.telnonor.lite.map.data.PointD

interface ICollisionData {
  var weight: Int
  var rect: Rect
  var smallRect: Rect
  var isCollision: Boolean
  var isInScreen: Boolean
  var currState: Int
  var lastState: Int

  var isMidParent: Boolean
  var coverCount: Int

  fun childSize(): Int
  var midRect: Rect

  var point: PointD

}
