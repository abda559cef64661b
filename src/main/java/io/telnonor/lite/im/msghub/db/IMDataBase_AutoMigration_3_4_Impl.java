package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_3_4_Impl extends Migration {
  public IMDataBase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing contacts get block_type 0, because a NOT NULL column cannot be added without a
    // default.
    db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `block_type` INTEGER NOT NULL DEFAULT 0");
  }
}
