/*
 * Holds height and weight text, plus loading, error message and success flags.
 */
package io.telnonor.lite.mine

data class HealthInfoState(
    val isLoading: Boolean = false,
    val height: String = "",
    val weight: String = "",
    val error: String? = null,
    val isSuccess: Boolean = false
)
