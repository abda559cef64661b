package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_5_6_Impl extends Migration {
  public IMDataBase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing contacts get an empty remark_name rather than NULL, which keeps the NOT NULL rule.
    db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `remark_name` TEXT NOT NULL DEFAULT ''");
  }
}
