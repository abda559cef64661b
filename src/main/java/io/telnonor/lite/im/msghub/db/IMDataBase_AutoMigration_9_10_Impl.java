package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_9_10_Impl extends Migration {
  public IMDataBase_AutoMigration_9_10_Impl() {
    super(9, 10);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing location rows get battery 0, because a NOT NULL column needs a default.
    db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `battery` INTEGER NOT NULL DEFAULT 0");
  }
}
