package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_35_36_Impl extends Migration {
  public IMDataBase_AutoMigration_35_36_Impl() {
    super(35, 36);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing location rows read NULL here, so readers must handle a missing inapp_switch_state.
    db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `inapp_switch_state` INTEGER DEFAULT NULL");
  }
}
