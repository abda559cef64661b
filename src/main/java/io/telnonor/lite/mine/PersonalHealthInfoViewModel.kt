/*
 * Keeps the health-info edit screen's state in a single StateFlow. On creation it fetches height
 * and weight and turns a non-zero height into a centimetre string, while writing a default height
 * into KVUser chosen from the returned sexRate. updateHealthInfo sends the edited values back and
 * ends with either isSuccess or an error message. These one-shot flags stay set until clearError
 * or resetSuccess clears them. Every change goes through copy, so fields that are not named keep
 * their previous values.
 */
package io.telnonor.lite.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.telnonor.lite.data.HealthInfo
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PersonalHealthInfoViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(HealthInfoState())
    val uiState: StateFlow<HealthInfoState> = _uiState.asStateFlow()

    init {
        loadHealthInfo()
        // This is set as soon as the view model is built, before the fetch finishes, because
        // loadHealthInfo only launches a coroutine.
        KVUser.isEditRunningInfo = true
    }

    private fun loadHealthInfo() {
        viewModelScope.launch {
            try {
                _uiState.value = _uiState.value.copy(isLoading = true)
                val apiResult = TelnonorRepo.api.getHealthInfo()
                when (apiResult) {
                    is ApiResult.Success -> {
                        // A height of exactly 0f is treated as unset and shows an empty field
                        // rather than a converted zero.
                        val cmText = if (apiResult.data.data.getHeightValue() == 0f) "" else MetersUnitUtils.getCmValue(apiResult.data.data.getHeightValue().toDouble())
                        // The stored local height comes from sexRate, not from the fetched height:
                        // 1 gives 175, 2 gives 165, and anything else, including null, gives 170.
                        updateLocalUserHeight(apiResult.data.data.sexRate)
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            height = cmText,
                            weight = apiResult.data.data.weight?.toString() ?: ""
                        )
                    }
                    else -> {
                        // Any non-Success result gets the fixed text "Error", while a thrown
                        // exception below stores its message, which can be null.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            error = "Error"
                        )
                    }
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message
                )
            }
        }
    }

    fun updateHealthInfo(height: Float, weight: Float) {
        viewModelScope.launch {
            try {
                _uiState.value = _uiState.value.copy(isLoading = true)
                val result = TelnonorRepo.api.updateHealthInfo(
                    HealthInfo(
                        height = MetersUnitUtils.valueToCm(height),
                        weight = weight
                    )
                )
                when (result) {
                    is ApiResult.Success -> {
                        // isSuccess stays true until resetSuccess is called.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            isSuccess = true
                        )
                    }
                    else -> {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            error = "Error"
                        )
                    }
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message
                )
            }
        }
    }

    /**
     * Picks the default height from the current user's profile sex: MALE gives 175 and FEMALE
     * gives 165. A missing user or profile, or any other value, gives 170.
     */
    fun updateLocalUserHeight() {
        val currUser = UserCenter.getInstance(BaseApplication.appContext).currUser
        val height = if (currUser?.profile?.sex == UserSex.MALE.sex) {
            175
        } else if (currUser?.profile?.sex == UserSex.FEMALE.sex){
            165
        } else {
            170
        }
        KVUser.userHeight = height
    }


    /**
     * Uses the same numbers as the public overload but is keyed on the server's sexRate integer.
     */
    private fun updateLocalUserHeight(gender: Int?) {
        // sexRate: 1=男, 2=女
        val height = when (gender) {
            1 -> 175
            2 -> 165
            else -> 170
        }
        KVUser.userHeight = height
    }

    /**
     * updateHeight and updateWeight only change the displayed text, and nothing is sent until
     * updateHealthInfo.
     */
    fun updateHeight(height: String) {
        _uiState.value = _uiState.value.copy(height = height)
    }

    fun updateWeight(weight: String) {
        _uiState.value = _uiState.value.copy(weight = weight)
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun resetSuccess() {
        _uiState.value = _uiState.value.copy(isSuccess = false)
    }
}
