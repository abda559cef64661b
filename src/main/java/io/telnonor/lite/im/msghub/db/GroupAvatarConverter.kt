/*
 * Room converter storing List<GroupAvatarEntity> as JSON; the anonymous TypeToken subclass keeps
 * the element type Gson needs when decoding.
 */
package io.telnonor.lite.im.msghub.db

import com.google.gson.reflect.TypeToken
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import java.lang.reflect.Type

public class GroupAvatarConverter : RoomTypeListConverter<GroupAvatarEntity>() {

    override fun getTypeToken(): Type = object : TypeToken<List<GroupAvatarEntity>>() {}.type

}
