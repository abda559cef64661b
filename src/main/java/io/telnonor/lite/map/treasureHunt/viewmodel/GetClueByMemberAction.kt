/*
 * Fetches the clue for one coin and routes the outcome into the view model. A flagged success goes
 * to clueData. A server refusal, a non-success result or any thrown exception each go to
 * errorMapData, so observers of that field see every failure path.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import io.telnonor.lite.map.data.result.ClueResult
import io.telnonor.lite.map.data.treasureHunt.ErrorData
import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult

class GetClueByMemberAction(
    private val coinId: Long,
    private val viewModel: THViewModel
) {

    suspend operator fun invoke() {
        try {
            val response = MapRepo.api.getClueByMember(coinId)
            if (response is ApiResult.Success<ClueResult>) {
                val data = response.data
                val res = data.success
                // Comparing with true makes a null flag count as a refusal, not a success.
                if (res == true) {
                    viewModel.clueData.postValue(data.data)
                } else {
                    val errCode = "clue-" + data.reason
                    // A refusal with no data or no diameter reports 0.
                    val diameter = data.data?.diameter ?: 0
                    viewModel.errorMapData.postValue(ErrorData(errCode, diameter))
                }
            } else {
                viewModel.errorMapData.postValue(ErrorData())
            }
        } catch (e: Exception) {
            viewModel.errorMapData.postValue(ErrorData())
        }
    }
}
