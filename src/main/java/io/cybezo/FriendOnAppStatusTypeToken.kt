/*
 * Keeps the full generic type NotifyDataModel of FriendOnAppStatusBody so Gson can deserialize
 * that nested type at runtime.
 */
package io.cybezo

import com.google.gson.reflect.TypeToken
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.body.FriendOnAppStatusBody

class FriendOnAppStatusTypeToken :
    TypeToken<NotifyDataModel<FriendOnAppStatusBody>>()
