package io.telnonor.lite.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.cybezo.core.log.CTLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactUtils {

    companion object {
        private val keyword = arrayListOf(
            "爸爸",
            "妈妈",
            "爹",
            "妈",
            "老爸",
            "老豆",
            "妈咪",
            "儿子",
            "女儿",
            "宝贝",
            "老婆",
            "媳妇",
            "老公",
            "闺蜜",
            "宝宝",
            "亲爱的",
            "猪宝",
            "猪猪"
        )

        /**
         * Each call builds a new instance, so mLastContactId starts as null and no earlier run can
         * cause the first contact to be skipped.
         */
        suspend fun getLocalContactsAllInfos(context: Context): List<Map<String, String?>> {
            return withContext(Dispatchers.IO) {
                ContactUtils().getLocalContactsAllInfo(context)
            }
        }

        /**
         * Returns the shared list itself, not a copy, so any change a caller makes is seen by
         * every later caller.
         */
        fun getKeyword(): ArrayList<String> {
            return keyword
        }
    }

    private var debug = false

    /**
     * Contact id of the last row turned into a map. A row whose id equals it is skipped, so each
     * contact yields a single map only while its rows sit next to each other.
     */
    private var mLastContactId: String? = null

    /**
     * Any non-empty cached JSON is returned as is and the provider is not queried. An empty read
     * is still saved, as "[]", which is non-empty, so later calls return that empty list from the
     * cache.
     */
    fun getLocalContactsAllInfo(context: Context): List<Map<String, String?>> {
        var cache = ConfigUtil.getContactCache() ?: ""
        if (cache.isNotEmpty()) {
            Log.e("xwb", "read from cache")
            return Gson().fromJson(cache, object : TypeToken<List<Map<String, String>>>() {}.type)
        }
        Log.e("xwb", "read from phone contact")
        val uri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        val items = mutableListOf<Map<String, String?>>()
        var cursor: Cursor? = null
        try {
            val resolver: ContentResolver = context.contentResolver
            // Sorting by CONTACT_ID places every phone row of one contact together, which the
            // duplicate check below depends on.
            cursor = resolver.query(uri, null, null, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // A row that throws is dropped and the loop carries on with the next row.
                    try {
                        val contactId =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                        if (contactId == mLastContactId) {
                            continue
                        }
                        mLastContactId = contactId
                        val columnNames: Array<out String> = cursor.columnNames
                        val map: HashMap<String, String?> = HashMap()
                        for (columnName in columnNames) {
                            map.put(
                                columnName,
                                cursor.getString(cursor.getColumnIndexOrThrow(columnName))
                            )
                        }
                        // The fixed keys "id" and "name" copy contact_id and display_name from the
                        // raw column map.
                        map["id"] = contactId
                        map["name"] = map["display_name"]
                        // parseData gathers every phone number of the contact, so the rows skipped
                        // as duplicates lose no numbers.
                        parseData(resolver, map["contact_id"], map)
                        items.add(map)
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        try {
            ConfigUtil.saveContactCache(Gson().toJson(items))
        } catch (e: Exception) {
        }
        return items
    }

    /**
     * Reads only the most recently updated contact. If a cache already exists, that contact is put
     * at the front of the cached list. With no cache, nothing is saved.
     */
    fun getLocalContactsFirst(context: Context): List<Map<String, String?>> {
        val uri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        val items = mutableListOf<Map<String, String?>>()
        var cursor: Cursor? = null
        try {
            val resolver: ContentResolver = context.contentResolver
            cursor = resolver.query(
                uri, null,
                null, null, ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP + " DESC"
            )
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    val contactId =
                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                    mLastContactId = contactId
                    val columnNames: Array<out String> = cursor.columnNames
                    val map: HashMap<String, String?> = HashMap()
                    for (columnName in columnNames) {
                        map.put(
                            columnName,
                            cursor.getString(cursor.getColumnIndexOrThrow(columnName))
                        )
                    }
                    map["id"] = contactId
                    map["name"] = map["display_name"]
                    parseData(resolver, map["contact_id"], map)
                    items.add(map)
                } catch (e: Exception) {
                }
            }

            if (items.isNotEmpty()) {
                var cache = ConfigUtil.getContactCache() ?: ""
                if (cache.isNotEmpty()) {
                    val old = Gson().fromJson<List<Map<String, String?>>>(
                        cache, object : TypeToken<List<Map<String, String?>>>() {}.type
                    )
                    val newData = if (old is MutableList<Map<String, String?>>) {
                        old
                    } else {
                        null
                    }
                    // Index 0 places the new entry ahead of the cached ones. An older entry for
                    // the same contact stays in the list.
                    newData?.addAll(0, items)
                    ConfigUtil.saveContactCache(Gson().toJson(newData))
                }
            }

        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        Log.e("xwb", "read from first $items")
        return items
    }

    /**
     * 解析联系人的其他数据信息，如phone、email等
     */
    private fun parseData(
        resolver: ContentResolver,
        contactId: String?,
        userInfo: MutableMap<String, String?>
    ) {
        val sb = StringBuilder()

        val mimeTypes = arrayListOf(
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        )

        // The contact id is passed as a bound argument. The constant MIME types are joined into a
        // quoted IN list, e.g. ('a', 'b').
        val selection = ContactsContract.Data.CONTACT_ID + "= ? " +
                "AND " + ContactsContract.Data.MIMETYPE + " in ('" + TextUtils.join(
            "', '",
            mimeTypes
        ) + "')"
        val selectionArgs = arrayOf(contactId.toString())
        var cursor: Cursor? = resolver.query(
            ContactsContract.Data.CONTENT_URI, arrayOf(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DATA1,
                ContactsContract.Data.DATA1,
                ContactsContract.Data.DATA4
            ),
            selection,
            selectionArgs, null
        )
        if (cursor != null && cursor.count > 0) {
            if (debug)
                CTLog.d("Yorek", " ----------------------------------- $contactId -- ${userInfo["name"]}------------------------------")
            while (cursor.moveToNext()) {
                // 逐行读取数据
                val mimeType =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.MIMETYPE))
                val data1 =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.DATA1))
                val data2 =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.DATA1))
                val data3 =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.DATA4))
                if (debug)
                    CTLog.d("Yorek", "$contactId, $mimeType, $data1, $data2, $data3")

                when (mimeType) {
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                        // Every number gets a trailing comma. The last comma is removed after the
                        // loop.
                        sb.append("${formatPhoneNUmber(data1!!)},")
                    }

                    // When a field has several rows, each one overwrites the previous value, so
                    // the map keeps whichever row comes last.
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> { // 获取邮箱地址
                        userInfo.put("email", data1)
                    }

                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> {
                        // 获取地址
                        userInfo.put("address", data1)
                    }

                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> { // 获取公司以及职位
                        userInfo.put("company", data2)
                        userInfo.put("jobTitle", data3)
                    }

                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE -> { // 获取网站
                        userInfo.put("website", data1)
                    }

                    ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE -> { // 此处获取昵称
                        userInfo.put("nickName", data1)
                    }

                    ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE -> { // 获取关系
                        userInfo.put("relation", data1)
                    }

                    ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE -> { // 获取备注
                        userInfo.put("note", data1)
                    }
                }
            }

        }
        // For example, "123,456," becomes "123,456". A contact with no phone rows gets an empty
        // phoneNum.
        var phones = sb.toString()
        if (!TextUtils.isEmpty(phones) && phones.length > 0) {
            phones = phones.substring(0, phones.length - 1)
        }
        userInfo.put("phoneNum", phones)
        cursor!!.close()
    }

    /**
     * Removes every space and every "+86" or "0086" found anywhere in the string. For example,
     * "+86 12 34" becomes "1234".
     */
    private fun formatPhoneNUmber(phoneNumber: String): String {
        var number = phoneNumber.replace(" ", "")
        number = number.replace("+86", "")
        number = number.replace("0086", "")
        return number
    }

}
