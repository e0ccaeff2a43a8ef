// Stand-in for AndroidX's androidx.sqlite.db.framework.FrameworkSQLiteStatement: field d is the
// platform statement.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

/**
 * Has none of AndroidX's bind or execute methods.
 */
public final class FrameworkSQLiteStatement {
  public final SQLiteStatement d;

  public FrameworkSQLiteStatement(SQLiteStatement statement) {
    this.d = statement;
  }
}
