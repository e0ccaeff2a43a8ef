// Stand-in for AndroidX Room's androidx.room.util.DBUtil: runs a query on the database.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class DBUtil {
  /**
   * maybeCopy and signal are ignored, unlike Room.
   */
  public static Cursor query(RoomDatabase db, RoomSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
    return db.query(query);
  }
}
