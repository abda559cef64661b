/*
 * Persists RunningData as JSON files under filesDir/running, one file per runningId, and reads
 * them back. Each save wraps the data with a SHA-256 hex checksum of its own JSON and a timestamp.
 * It writes this to a .temp file and then renames that file onto <runningId>.json. load recomputes
 * the checksum from the parsed data and deletes the file on a mismatch. Disk work runs on
 * Dispatchers.IO, and failures are printed and swallowed.
 */
package io.telnonor.lite.map.running.viewmodel

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import io.telnonor.lite.map.data.running.RunningData
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RunningTrackDataCase(
    var context: Context?
) {
    companion object {
        const val DIR_NAME = "running"
    }

    suspend fun save(runningData: RunningData) {
        withContext(Dispatchers.IO) {
            saveInternal(runningData)
        }
    }

    /**
     * Items are written one after another in list order; a failure on one item is caught inside
     * saveInternal and does not stop the rest.
     */
    suspend fun save(runningDataList: List<RunningData>) {
        withContext(Dispatchers.IO) {
            runningDataList.forEach {
                saveInternal(it)
            }
        }
    }

    suspend fun load(runningId: Long): RunningData? {
        // Returns null without touching the disk once onCleared has dropped the context.
        val contextLocal = context ?: return null
        return withContext(Dispatchers.IO) {
            try {
                val file = File(contextLocal.filesDir, "$DIR_NAME/$runningId.json")
                if (!file.exists()) {
                    return@withContext null // 文件不存在
                }

                /*
                 * 解析 JSON 数据为 SaveWrapper 对象
                 */
                val json = file.readText()
                val saveData = GsonUtils.fromJson(json, SaveWrapper::class.java)

                // 转换回 JSON 字符串进行校验
                val runningDataJson = GsonUtils.toJson(saveData.data)
                // 校验数据完整性
                val isValid = calculateChecksum(runningDataJson) == saveData.checksum
                if (!isValid) {
                    file.delete() // 删除损坏的文件
                    return@withContext null
                }
                saveData.data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Does nothing when context is null. Writing the temp file first keeps an existing .json
     * intact if that write throws.
     */
    private fun saveInternal(runningData: RunningData) {
        val contextLocal = context ?: return
        try {
            val filesDir = contextLocal.filesDir
            val dir = File(filesDir, DIR_NAME)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // 将 RunningData 转换为 JSON 字符串
            val runningDataJson = GsonUtils.toJson(runningData)
            // 计算数据完整性校验值
            val checksum = calculateChecksum(runningDataJson)

            // 创建包含数据本身和校验值的对象
            val saveData = SaveWrapper(
                data = runningData,
                checksum = checksum,
                timestamp = System.currentTimeMillis()
            )

            // 将 SaveWrapper 转换为 JSON 字符串
            val json = GsonUtils.toJson(saveData)

            val file = File(dir, "${runningData.runningId}.json")
            val tempFile = File(dir, "${runningData.runningId}.temp")

            // 写入临时文件
            BufferedWriter(FileWriter(tempFile)).use { writer ->
                writer.write(json)
                writer.flush()
            }

            // 如果目标文件已存在，先删除
            if (file.exists()) {
                // The old file is removed first, because File.renameTo does not reliably replace
                // an existing target on every platform.
                file.delete()
            }

            // 将临时文件重命名为目标文件
            if (!tempFile.renameTo(file)) {
                throw Exception("Failed to rename temp file to final file")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hashes the string's UTF-8 bytes and returns 64 lowercase hex characters, two for each digest
     * byte.
     */
    private fun calculateChecksum(data: String): String {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        val hashBytes = messageDigest.digest(data.toByteArray())
        return hashBytes.joinToString("") { "%02x".format(it) }
    }

    fun onCleared() {
        context = null
    }

    private data class SaveWrapper(
        val data: RunningData,
        val checksum: String,
        val timestamp: Long
    )
}
