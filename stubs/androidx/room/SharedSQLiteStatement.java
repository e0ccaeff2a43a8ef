// Stand-in for AndroidX Room's androidx.room.SharedSQLiteStatement: a statement whose SQL is
// createQuery(), compiled on the database when it runs.
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public abstract class SharedSQLiteStatement {
  public final RoomDatabase database;

  public SharedSQLiteStatement(RoomDatabase database) {
    this.database = database;
  }

  public abstract String createQuery();

  /**
   * Compiles anew on each call; Room reuses one cached statement.
   */
  public final FrameworkSQLiteStatement acquire() {
    database.assertNotMainThread();
    return new FrameworkSQLiteStatement(database.database().compileStatement(createQuery()));
  }
}
