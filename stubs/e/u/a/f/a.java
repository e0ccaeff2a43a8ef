// Stand-in for AndroidX's FrameworkSQLiteDatabase (obfuscated e.u.a.f.a): field d is the platform
// database.
package e.u.a.f;

import android.database.sqlite.SQLiteDatabase;

public final class a implements e.u.a.b {
  public final SQLiteDatabase d;

  public a(SQLiteDatabase database) {
    this.d = database;
  }
}
