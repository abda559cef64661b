package io.telnonor.lite.common

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Wraps a file body and reports the bytes written as the upload goes.
 */
class UploadFileRequestBody(
    private val requestBody: RequestBody,
    private val progressListener: ProgressListener?
) : RequestBody() {

    fun interface ProgressListener {
        fun onProgress(process: Long, total: Long, isFinish: Boolean)
    }

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long = requestBody.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        val countingSink = object : ForwardingSink(sink) {
            var written = 0L
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                progressListener?.onProgress(written, total, written == total)
            }
        }
        val bufferedSink = countingSink.buffer()
        requestBody.writeTo(bufferedSink)
        bufferedSink.flush()
    }
}
