// Stand-in for AndroidX Room's RoomOpenHelper (obfuscated e.s.h_2): on create runs the delegate's
// a(db); on open checks the identity hash in room_master_table, or, without that table, the
// delegate's validation b(db). Nested: a, the delegate; b, a validation result.
package e.s;

import android.database.Cursor;

public class h_2 extends e.u.a.c.d {

  public abstract static class a {
    public final int a;

    public a(int version) {
      this.a = version;
    }

    public abstract void a(e.u.a.b db);

    public abstract b b(e.u.a.b db);
  }

  public static final class b {
    public final boolean a;
    public final String b;

    public b(boolean valid, String message) {
      this.a = valid;
      this.b = message;
    }
  }

  private final a delegate;
  private final String identityHash;
  private final String legacyHash;

  public h_2(e.s.a configuration, a delegate, String identityHash, String legacyHash) {
    super(delegate.a);
    this.delegate = delegate;
    this.identityHash = identityHash;
    this.legacyHash = legacyHash;
  }

  @Override
  public void b(e.u.a.b db) {
    delegate.a(db);
  }

  @Override
  public void c(e.u.a.b db) {
    android.database.sqlite.SQLiteDatabase database = ((e.u.a.f.a) db).d;
    boolean hasMasterTable;
    try (Cursor cursor = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] {"room_master_table"})) {
      hasMasterTable = cursor.moveToFirst();
    }
    if (hasMasterTable) {
      String storedHash = null;
      try (Cursor cursor = database.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = ?", new String[] {"42"})) {
        if (cursor.moveToFirst()) {
          storedHash = cursor.getString(0);
        }
      }
      if (!identityHash.equals(storedHash) && !legacyHash.equals(storedHash)) {
        throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number.");
      }
    } else {
      b result = delegate.b(db);
      if (!result.a) {
        throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.b);
      }
    }
  }
}
