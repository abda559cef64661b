package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_32_33_Impl extends Migration {
  public IMDataBase_AutoMigration_32_33_Impl() {
    super(32, 33);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing contacts get 0 for both invite times, because a NOT NULL column needs a default.
    db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `offline_invite_time` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `not_location_invite_time` INTEGER NOT NULL DEFAULT 0");
  }
}
