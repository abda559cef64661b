/*
 * Adds String helpers for dialing, hashing, AES, Base64 decoding and JSON parsing, with hashing,
 * AES and Base64 passed straight to DigestUtils. The JSON accessors parse the text anew on each
 * access and turn any parse exception into null or false.
 */
package io.cybezo.core.utils.ext

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.cybezo.core.utils.DigestUtils
import org.json.JSONArray
import org.json.JSONObject

fun String.phoneCall() {
    Intent(Intent.ACTION_DIAL).apply {
        // this@phoneCall names the receiver string, since inside apply plain this is the Intent.
        data = Uri.parse("tel:${this@phoneCall}")
        // Starts the dialer only when some activity can handle the tel: URI; otherwise the call
        // does nothing.
        if (resolveActivity(ActivityUtils.getTopActivity().packageManager) != null) {
            ActivityUtils.startActivity(this)
        }
    }
}

fun String.md5() = DigestUtils.md5(this)

fun String.sha1() = DigestUtils.sha1(this)

fun String.sha256() = DigestUtils.sha256(this)

fun String.aesEncrypt() = DigestUtils.aesEncrypt(this)

fun String.aesDecrypt() = DigestUtils.aesDecrypt(this)

fun String.decodeBase64(flag: Int) = DigestUtils.decodeBase64(this, flag)

fun String.decodeBase64() = DigestUtils.decodeBase64(this)

val String.jsonObject: JSONObject?
    get() {
        return try {
            JSONObject(this)
        } catch (e: Exception) {
            null
        }
    }

val String.gsonObject: JsonObject?
    get() {
        return try {
            Gson().fromJson(this, JsonObject::class.java)
        } catch (e: Exception) {
            null
        }
    }

val String.jsonArray: JSONArray?
    get() {
        return try {
            JSONArray(this)
        } catch (e: Exception) {
            null
        }
    }

/**
 * Accepts only JSON objects: "{}" gives true, while an array such as "[1]" gives false.
 */
fun String.isJson(): Boolean {
    return try {
        JSONObject(this)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Call forms of [jsonObject]: null when the text is not a JSON object.
 */
@JvmName("jsonObjectOrNull")
fun String.getJsonObject(): JSONObject? = jsonObject

@JvmName("jsonObjectOf")
fun getJsonObject(json: String): JSONObject? = json.jsonObject
