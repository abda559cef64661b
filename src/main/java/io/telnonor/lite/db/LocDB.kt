/*
 * Keeps a Room database named after the current user id; init must run before db or destroy are
 * used.
 */
package io.telnonor.lite.db

import android.content.Context
import io.cybezo.core.db.UTDB
import io.cybezo.core.user.UserCenter

object LocDB {

    lateinit var db: LocationDataBase

    fun init(context: Context) {
        db = UTDB.getDB(context, LocationDataBase::class.java, "UTLOCDB_${UserCenter.currUid}")

    }

    fun destroy(){
        db.close()
    }

}
