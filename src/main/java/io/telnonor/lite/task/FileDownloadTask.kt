/*
 * Downloads url into destFile on the IO dispatcher, using one HTTP client that all instances share
 * and that is built lazily on first use. The body is streamed to disk in 8 KB chunks, and then
 * dlProgress is called once on the main thread. A successful HTTP status yields success(true); any
 * other status, or any thrown exception, yields failed().
 */
package io.telnonor.lite.task

import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.task.core.SimpleTask
import io.cybezo.core.task.core.TaskResult
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class FileDownloadTask(val url:String,val destFile:File): SimpleTask<Boolean>() {
    var dlProgress:((cur:Long,total:Long)->Unit?)?=null

    companion object{
        /**
         * Companion values are built once per process and reused by every task.
         */
        private val repo by lazy {
            object :MainRepository(){}
        }
        private val client by lazy {
            repo.buildHttpClient(60)
        }
    }

    override suspend fun execute(): TaskResult<Boolean> = withContext(Dispatchers.IO){
        try {
            val response = client.newCall(Request.Builder().url(url).build()).execute()
            if (response.isSuccessful){
                // Parent directories are created only when the file does not already exist.
                if (destFile.exists()){
                    destFile.delete()
                }else{
                    destFile.parentFile?.mkdirs()
                }
                val ins=response.body?.byteStream()
                ins?.use {inputstream->
                    FileOutputStream(destFile).use { out ->
                        val buffer = ByteArray(1024 * 8)
                        var read: Int
                        var downloaded: Long = 0
                        // read returns -1 at the end of the stream, which ends the loop; a
                        // zero-byte read keeps looping.
                        while ((inputstream.read(buffer).also { read = it }) >= 0) {
                            out.write(buffer, 0, read)
                            downloaded += read.toLong()
                        }
                        // progress is reported once, after the whole body has been written
                        launch(Dispatchers.Main) {
                            // This launch is a child of the withContext scope, so execute returns
                            // only after the callback has run; total is -1 when the response gives
                            // no length.
                            dlProgress?.invoke(downloaded,response.body?.contentLength() ?: 0L)
                        }
                    }
                }
                response.close()
                TaskResult.success(true)
            }else{
                response.close()
                TaskResult.failed()
            }
        }catch (e:java.lang.Exception){
            TaskResult.failed()
        }
    }
}
