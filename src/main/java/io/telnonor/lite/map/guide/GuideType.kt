/*
 * Names the guide's states, declared in order from DEFAULT to END.
 */
package io.telnonor.lite.map.guide

enum class GuideType {
    DEFAULT, START, TOUCH, ZOOM_IN, EMOJI, END
}
