/*
 * Wraps JDK hashing and AES/CBC ciphering with Android Base64 so callers deal only in strings.
 * aesEncrypt and aesDecrypt are inverses: both derive the key and the IV from the same
 * PASSWORD_ENC_SECRET bytes, so text encrypted by one decodes only through the other while that
 * secret stays unchanged. md5, sha1 and sha256 share toHex to render digests as lowercase hex, and
 * the two decodeBase64 overloads only turn Base64 into UTF-8 text.
 */
package io.cybezo.core.utils

import android.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object DigestUtils {
    private const val KEY_ALGORITHM = "AES"
    private const val CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding"
    private var PASSWORD_ENC_SECRET = "xxxxxxx-20202020"
    private val CHARSET = Charset.forName("UTF-8")

    // The secret is used both as the AES key and as the IV
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun aesEncrypt(key: String): String {
        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        // The secret's UTF-8 bytes must be 16, 24 or 32 long to be a valid AES key, and exactly 16
        // to serve as the CBC IV; otherwise init throws.
        val raw = PASSWORD_ENC_SECRET.toByteArray(CHARSET)
        val skeySpec = SecretKeySpec(raw, KEY_ALGORITHM)
        val ivSpec = IvParameterSpec(raw)
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec)
        val encrypted = cipher.doFinal(key.toByteArray(CHARSET))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }


    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun aesDecrypt(key: String): String {
        // Reverses aesEncrypt's last step by decoding the Base64 text with NO_WRAP before
        // deciphering; a wrong key or corrupted input surfaces as BadPaddingException from
        // doFinal.
        val encrypted = Base64.decode(key.toByteArray(CHARSET), Base64.NO_WRAP)
        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        val raw = PASSWORD_ENC_SECRET.toByteArray(CHARSET)
        val skeySpec = SecretKeySpec(raw, KEY_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(raw))
        val original = cipher.doFinal(encrypted)

        return String(original, CHARSET)
    }

    fun decodeBase64(str: String, flag: Int): String {
        val bytes = Base64.decode(str, flag)
        return String(bytes, StandardCharsets.UTF_8)
    }

    fun decodeBase64(str: String): String {
        return decodeBase64(str, Base64.DEFAULT)
    }

    fun md5(str: String): String {
        // toByteArray here uses Kotlin's default UTF-8, so the digest matches CHARSET-encoded
        // input.
        val result = MessageDigest.getInstance("MD5").digest(str.toByteArray())
        println("result${result.size}")
        return toHex(result)
    }

    /**
     * Converts [bytes] to a lowercase hex string, two digits per byte.
     */
    private fun toHex(bytes: ByteArray): String {
        val builder = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF turns negative bytes positive, so -1 becomes ff rather than
            // ffffffff, and single-digit values such as 0x0a get a leading zero below.
            val temp = Integer.toHexString(b.toInt() and 0xFF)
            if (temp.length == 1) {
                builder.append("0").append(temp)
            } else {
                builder.append(temp)
            }
        }
        return builder.toString()
    }

    @Throws(NoSuchAlgorithmException::class)
    fun sha1(str: String): String {
        val result = MessageDigest.getInstance("SHA-1").digest(str.toByteArray())
        return toHex(result)
    }

    @Throws(NoSuchAlgorithmException::class)
    fun sha256(str: String): String {
        val result = MessageDigest.getInstance("SHA-256").digest(str.toByteArray())
        return toHex(result)
    }
}
