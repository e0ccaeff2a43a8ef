// Stand-in for AndroidX Room's androidx.room.util.CursorUtil: getColumnIndexOrThrow on the cursor.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
  /**
   * Skips Room's retry with the backtick-quoted name.
   */
  public static int getColumnIndexOrThrow(Cursor cursor, String column) {
    return cursor.getColumnIndexOrThrow(column);
  }
}
