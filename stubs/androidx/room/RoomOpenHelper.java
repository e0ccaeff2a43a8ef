// Stand-in for AndroidX Room's androidx.room.RoomOpenHelper: on create runs the delegate's
// createAllTables; on open checks the identity hash in room_master_table, or, without that table,
// the delegate's onValidateSchema. Nested: Delegate; ValidationResult.
package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {

  /**
   * This Delegate has no open or migration hooks, unlike Room's.
   */
  public abstract static class Delegate {
    public final int version;

    public Delegate(int version) {
      this.version = version;
    }

    public abstract void createAllTables(SupportSQLiteDatabase db);

    public abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
  }

  public static final class ValidationResult {
    public final boolean isValid;
    public final String expectedFoundMsg;

    public ValidationResult(boolean valid, String message) {
      this.isValid = valid;
      this.expectedFoundMsg = message;
    }
  }

  private final Delegate delegate;
  private final String identityHash;
  private final String legacyHash;

  public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
    super(delegate.version);
    this.delegate = delegate;
    this.identityHash = identityHash;
    this.legacyHash = legacyHash;
  }

  @Override
  public void onCreate(SupportSQLiteDatabase db) {
    // Writes no identity hash after creating the tables; Room stores it in room_master_table at
    // this point.
    delegate.createAllTables(db);
  }

  @Override
  public void onOpen(SupportSQLiteDatabase db) {
    android.database.sqlite.SQLiteDatabase database = ((FrameworkSQLiteDatabase) db).delegate;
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
      // A valid schema is not followed by writing the identity hash, as Room does.
      ValidationResult result = delegate.onValidateSchema(db);
      if (!result.isValid) {
        throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
      }
    }
  }
}
