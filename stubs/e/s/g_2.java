// Stand-in for AndroidX Room's RoomDatabase (obfuscated e.s.g_2): e(configuration) makes the open
// helper, d() the invalidation tracker. Its builder a makes the class's generated _Impl and
// opens it; g allows queries on the main thread.
package e.s;

import android.content.Context;

import androidx.room.RoomDatabase;

public abstract class g_2 extends RoomDatabase {
  public f_2 invalidationTracker;

  public abstract e.u.a.c e(e.s.a configuration);

  public abstract f_2 d();

  public static class a<T extends g_2> {
    private final Context context;
    private final Class<T> databaseClass;
    private final String name;
    public boolean g;

    public a(Context context, Class<T> databaseClass, String name) {
      this.context = context;
      this.databaseClass = databaseClass;
      this.name = name;
    }

    public T a() {
      T database;
      try {
        database = (T) Class.forName(databaseClass.getName() + "_Impl").getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Cannot find implementation for " + databaseClass.getCanonicalName(), e);
      }
      database.openHelper = database.e(new e.s.a(e.u.a.c::new, context, name));
      database.invalidationTracker = database.d();
      database.allowMainThreadQueries = g;
      database.openHelper.a();
      return database;
    }
  }
}
