package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_34_35_Impl extends Migration {
  public IMDataBase_AutoMigration_34_35_Impl() {
    super(34, 35);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The column is nullable with a NULL default, so existing location rows hold NULL for
    // running_state.
    db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `running_state` INTEGER DEFAULT NULL");
  }
}
