package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_29_30_Impl extends Migration {
  public IMDataBase_AutoMigration_29_30_Impl() {
    super(29, 30);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `set_temp_fence` INTEGER NOT NULL DEFAULT 0");
    // CONTACT_EXTENSION comes from the 28 to 29 step, which must run before this one on older
    // databases.
    db.execSQL("ALTER TABLE `CONTACT_EXTENSION` ADD COLUMN `spark_num` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CONTACT_EXTENSION` ADD COLUMN `spark_light` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `CONTACT_EXTENSION` ADD COLUMN `spark_light_time` INTEGER NOT NULL DEFAULT 0");
    // spark_type is the only column here that defaults to -1 rather than 0, so migrated rows read
    // -1 instead of zero.
    db.execSQL("ALTER TABLE `CONTACT_EXTENSION` ADD COLUMN `spark_type` INTEGER NOT NULL DEFAULT -1");
    db.execSQL("ALTER TABLE `CONTACT_EXTENSION` ADD COLUMN `spark_interrupted` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `CONTACT_EXTENSION` ADD COLUMN `spark_isShow_widgets_tip_day4` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `CONTACT_EXTENSION` ADD COLUMN `spark_isShow_widgets_tip_day6` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `CONTACT_EXTENSION` ADD COLUMN `spark_isShow_widgets_tip_day8` INTEGER NOT NULL DEFAULT false");
  }
}
