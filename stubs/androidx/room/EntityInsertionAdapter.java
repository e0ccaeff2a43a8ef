// Stand-in for AndroidX Room's androidx.room.EntityInsertionAdapter: binds an entity to
// createQuery() and inserts it.
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {

  public EntityInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  public abstract void bind(FrameworkSQLiteStatement statement, T entity);

  public final void insert(T entity) {
    FrameworkSQLiteStatement statement = acquire();
    try {
      bind(statement, entity);
      statement.d.executeInsert();
    } finally {
      statement.d.close();
    }
  }
}
