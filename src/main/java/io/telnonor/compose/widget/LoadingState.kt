package io.telnonor.compose.widget

/**
 * Loading state of UTButton. Any state whose value is above Normal shows the loading animation:
 * Loading plays the intro and then the loop, Finish plays the outro once.
 */
enum class LoadingState(val value: Int) {
    Normal(0),
    Loading(1),
    Finish(2)
}
