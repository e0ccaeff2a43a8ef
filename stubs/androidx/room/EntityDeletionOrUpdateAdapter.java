// Stand-in for AndroidX Room's androidx.room.EntityDeletionOrUpdateAdapter: binds an entity to
// createQuery(), a DELETE or UPDATE, and runs it, returning the rows changed.
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {

  public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  public abstract void bind(FrameworkSQLiteStatement statement, T entity);

  public final int handle(T entity) {
    FrameworkSQLiteStatement statement = acquire();
    try {
      bind(statement, entity);
      return statement.d.executeUpdateDelete();
    } finally {
      statement.d.close();
    }
  }
}
