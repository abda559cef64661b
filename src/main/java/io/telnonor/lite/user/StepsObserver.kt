package io.telnonor.lite.user

/**
 * Told today's step count each time the step counter reports (see CustomStepsManage.addObserver).
 */
interface StepsObserver {
    fun onStepChang(steps: Int)
}
