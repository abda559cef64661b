package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_7_8_Impl extends Migration {
  public IMDataBase_AutoMigration_7_8_Impl() {
    super(7, 8);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `USER_LOCATION` (`uid` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `allow` INTEGER, `move_effect` INTEGER, `freeze` INTEGER, PRIMARY KEY(`uid`))");
    // IF NOT EXISTS leaves an existing index of this name in place instead of failing.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_USER_LOCATION_uid` ON `USER_LOCATION` (`uid`)");
  }
}
