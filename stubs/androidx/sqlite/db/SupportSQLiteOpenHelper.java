// Stand-in for AndroidX's androidx.sqlite.db.SupportSQLiteOpenHelper with its framework form:
// hands on to the platform's SQLiteOpenHelper. Nested: Factory; Configuration (context, file name,
// callback); Callback.
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public class SupportSQLiteOpenHelper {
  public interface Factory {
    SupportSQLiteOpenHelper create(Configuration configuration);
  }

  public static final class Configuration {
    public final Context context;
    public final String name;
    public final Callback callback;

    public Configuration(Context context, String name, Callback callback) {
      this.context = context;
      this.name = name;
      this.callback = callback;
    }
  }

  /**
   * Unlike AndroidX, Callback has no onUpgrade, onConfigure or onDowngrade, so upgrades never
   * reach it.
   */
  public abstract static class Callback {
    public final int version;

    public Callback(int version) {
      this.version = version;
    }

    public abstract void onCreate(SupportSQLiteDatabase db);

    public abstract void onOpen(SupportSQLiteDatabase db);
  }

  private final SQLiteOpenHelper helper;

  public SupportSQLiteOpenHelper(final Configuration configuration) {
    helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, configuration.callback.version) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        configuration.callback.onCreate(new FrameworkSQLiteDatabase(db));
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The schema has one version, so there is nothing to migrate.
      }

      @Override
      public void onOpen(SQLiteDatabase db) {
        configuration.callback.onOpen(new FrameworkSQLiteDatabase(db));
      }
    };
  }

  /** The writable database, opened (and created or checked) on the first call. */
  public final FrameworkSQLiteDatabase getWritableDatabase() {
    // Makes a new wrapper on every call, where the framework helper reuses one.
    return new FrameworkSQLiteDatabase(helper.getWritableDatabase());
  }
}
