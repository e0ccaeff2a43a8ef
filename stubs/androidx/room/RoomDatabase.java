// Stand-in for AndroidX Room's androidx.room.RoomDatabase: the open database, its main-thread
// check b() and its transaction calls c() begin, j() mark successful, f() end.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

public abstract class RoomDatabase {
  public e.u.a.c openHelper;
  public boolean allowMainThreadQueries;

  public void b() {
    if (!allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
      throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
    }
  }

  public void c() {
    b();
    database().beginTransaction();
  }

  public void j() {
    database().setTransactionSuccessful();
  }

  public void f() {
    database().endTransaction();
  }

  public final SQLiteDatabase database() {
    return openHelper.a().d;
  }

  public final Cursor query(RoomSQLiteQuery query) {
    b();
    return database().rawQuery(query.sql, null);
  }
}
