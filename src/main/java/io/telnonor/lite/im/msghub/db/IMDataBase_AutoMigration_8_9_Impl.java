package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_8_9_Impl extends Migration {
  public IMDataBase_AutoMigration_8_9_Impl() {
    super(8, 9);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // These columns default to NULL, so existing rows hold NULL in each.
    db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `stay_id` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `stay_time` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `place_info` TEXT DEFAULT NULL");
  }
}
