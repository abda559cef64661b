package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_28_29_Impl extends Migration {
  public IMDataBase_AutoMigration_28_29_Impl() {
    super(28, 29);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `CONTACT_EXTENSION` (`user_id` INTEGER NOT NULL, `friend_score` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`))");
    // IF NOT EXISTS makes this a no-op when an index of this name already exists, just as it does
    // for the table above.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_CONTACT_EXTENSION_user_id` ON `CONTACT_EXTENSION` (`user_id`)");
  }
}
