/*
 * Names the run control states that the state view reports outward.
 */
package io.telnonor.lite.map.running.views

enum class RunningStateViewState {
    RUNNING, PAUSE, STOP, DEF,
}
