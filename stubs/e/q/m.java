// Stand-in for AndroidX Room's CursorUtil (obfuscated e.q.m): e(cursor, column) is
// getColumnIndexOrThrow.
package e.q;

import android.database.Cursor;

public final class m {
  public static int e(Cursor cursor, String column) {
    return cursor.getColumnIndexOrThrow(column);
  }
}
