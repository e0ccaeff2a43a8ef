// Stand-in for AndroidX Room's androidx.room.RoomDatabase: the open database, its main-thread
// check and its transaction calls. createOpenHelper(configuration) makes the open helper,
// createInvalidationTracker() the invalidation tracker. Its Builder makes the class's generated
// _Impl and opens it; allowMainThreadQueries allows queries on the main thread.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class RoomDatabase {
  public SupportSQLiteOpenHelper openHelper;
  public boolean allowMainThreadQueries;
  public InvalidationTracker invalidationTracker;

  public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

  public abstract InvalidationTracker createInvalidationTracker();

  public void assertNotMainThread() {
    if (!allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
      throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
    }
  }

  public void beginTransaction() {
    assertNotMainThread();
    database().beginTransaction();
  }

  public void setTransactionSuccessful() {
    database().setTransactionSuccessful();
  }

  public void endTransaction() {
    database().endTransaction();
  }

  public final SQLiteDatabase database() {
    return openHelper.getWritableDatabase().delegate;
  }

  public final Cursor query(RoomSQLiteQuery query) {
    assertNotMainThread();
    return database().rawQuery(query.sql, null);
  }

  public static class Builder<T extends RoomDatabase> {
    private final Context context;
    private final Class<T> databaseClass;
    private final String name;
    public boolean allowMainThreadQueries;

    public Builder(Context context, Class<T> databaseClass, String name) {
      this.context = context;
      this.databaseClass = databaseClass;
      this.name = name;
    }

    public T build() {
      T database;
      try {
        database = (T) Class.forName(databaseClass.getName() + "_Impl").getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Cannot find implementation for " + databaseClass.getCanonicalName(), e);
      }
      // Migrations, journal mode and other builder options do not exist here; Room's builder
      // carries them into the configuration.
      database.openHelper = database.createOpenHelper(new DatabaseConfiguration(SupportSQLiteOpenHelper::new, context, name));
      database.invalidationTracker = database.createInvalidationTracker();
      database.allowMainThreadQueries = allowMainThreadQueries;
      // Opens the database at once, so the create and open callbacks run during build; Room opens
      // on first access.
      database.openHelper.getWritableDatabase();
      return database;
    }
  }
}
