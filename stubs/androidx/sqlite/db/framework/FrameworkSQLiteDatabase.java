// Stand-in for AndroidX's androidx.sqlite.db.framework.FrameworkSQLiteDatabase: field delegate is
// the platform database.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Passes execSQL straight to the wrapped platform database.
 */
public final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
  public final SQLiteDatabase delegate;

  public FrameworkSQLiteDatabase(SQLiteDatabase database) {
    this.delegate = database;
  }

  @Override
  public void execSQL(String sql) {
    delegate.execSQL(sql);
  }
}
