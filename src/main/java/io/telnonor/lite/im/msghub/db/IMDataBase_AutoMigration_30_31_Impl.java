package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_30_31_Impl extends Migration {
  public IMDataBase_AutoMigration_30_31_Impl() {
    super(30, 31);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Both columns are nullable, so existing location rows read NULL until a value is written.
    db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `temp_place` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `online_time` INTEGER DEFAULT NULL");
  }
}
