// Stand-in for AndroidX Room's androidx.room.DatabaseConfiguration: the open-helper factory, the
// context and the file name.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseConfiguration {
  public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
  public final Context context;
  public final String name;

  public DatabaseConfiguration(SupportSQLiteOpenHelper.Factory factory, Context context, String name) {
    this.sqliteOpenHelperFactory = factory;
    this.context = context;
    this.name = name;
  }
}
