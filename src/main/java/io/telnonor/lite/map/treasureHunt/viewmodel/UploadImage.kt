/*
 * Runs the given upload task in viewModelScope and posts its result data to uploadImage. If the
 * task throws, it posts an empty string to errorData.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import androidx.lifecycle.viewModelScope
import io.telnonor.lite.task.FileUploadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun THViewModel.uploadImage(
    fileUploadTask: FileUploadTask
) = viewModelScope.launch {
    try {
        val photoResult = fileUploadTask.execute()
        withContext(Dispatchers.Main) {
            uploadImage.postValue(photoResult.data)
        }
    } catch (e: Exception) {
        errorData.postValue("")
    }
}
