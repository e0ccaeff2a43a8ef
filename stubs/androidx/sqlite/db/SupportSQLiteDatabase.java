// Stand-in for AndroidX's androidx.sqlite.db.SupportSQLiteDatabase: an open database.
package androidx.sqlite.db;

public interface SupportSQLiteDatabase {
  void execSQL(String sql);
}
