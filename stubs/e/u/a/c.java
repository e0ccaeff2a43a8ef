// Stand-in for AndroidX's SupportSQLiteOpenHelper with its framework form (obfuscated e.u.a.c):
// hands on to the platform's SQLiteOpenHelper. Nested: a, the factory; b, the configuration
// (context, file name, callback); d, the callback.
package e.u.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c {
  public interface a {
    c a(b configuration);
  }

  public static final class b {
    public final Context a;
    public final String b;
    public final d c;

    public b(Context context, String name, d callback) {
      this.a = context;
      this.b = name;
      this.c = callback;
    }
  }

  public abstract static class d {
    public final int a;

    public d(int version) {
      this.a = version;
    }

    /** On create. */
    public abstract void b(e.u.a.b db);

    /** On open. */
    public abstract void c(e.u.a.b db);
  }

  private final SQLiteOpenHelper helper;

  public c(final b configuration) {
    helper = new SQLiteOpenHelper(configuration.a, configuration.b, null, configuration.c.a) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        configuration.c.b(new e.u.a.f.a(db));
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The schema has one version, so there is nothing to migrate.
      }

      @Override
      public void onOpen(SQLiteDatabase db) {
        configuration.c.c(new e.u.a.f.a(db));
      }
    };
  }

  /** The writable database, opened (and created or checked) on the first call. */
  public final e.u.a.f.a a() {
    return new e.u.a.f.a(helper.getWritableDatabase());
  }
}
