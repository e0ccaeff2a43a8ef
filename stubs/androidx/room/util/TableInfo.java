// Stand-in for AndroidX Room's androidx.room.util.TableInfo: a table's name, columns, foreign keys
// and indices; read(db, table) reads a stored table's columns. Nested: Column; ForeignKey; Index.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TableInfo {
  public final String name;
  public final Map<String, Column> columns;
  public final Set<ForeignKey> foreignKeys;
  public final Set<Index> indices;

  public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
    this.name = name;
    this.columns = columns;
    this.foreignKeys = foreignKeys;
    this.indices = indices;
  }

  public static TableInfo read(SupportSQLiteDatabase db, String tableName) {
    Map<String, Column> columns = new HashMap<>();
    // The cast fails for any SupportSQLiteDatabase that is not FrameworkSQLiteDatabase; Room's
    // read works on any.
    try (Cursor cursor = ((FrameworkSQLiteDatabase) db).delegate.rawQuery("SELECT name, type, pk, dflt_value, \"notnull\" FROM pragma_table_info(?)", new String[] {tableName})) {
      while (cursor.moveToNext()) {
        String column = cursor.getString(0);
        columns.put(column, new Column(column, cursor.getString(1), cursor.getInt(4) != 0, cursor.getInt(2), cursor.getString(3), 2));
      }
    }
    // Foreign keys and indices are always empty here; Room reads both from the database.
    return new TableInfo(tableName, columns, new HashSet<>(), new HashSet<>());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof TableInfo)) {
      return false;
    }
    TableInfo other = (TableInfo) o;
    return name.equals(other.name) && columns.equals(other.columns)
        && foreignKeys.equals(other.foreignKeys) && indices.equals(other.indices);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
  }

  public static final class Column {
    public final String name;
    public final String type;
    public final boolean notNull;
    public final int primaryKeyPosition;
    public final String defaultValue;
    public final int createdFrom;

    public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
      this.name = name;
      this.type = type;
      this.notNull = notNull;
      this.primaryKeyPosition = primaryKeyPosition;
      this.defaultValue = defaultValue;
      this.createdFrom = createdFrom;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof Column)) {
        return false;
      }
      Column other = (Column) o;
      // Type names are compared ignoring case, where Room compares SQLite type affinity, so INT
      // and INTEGER differ here but match in Room. defaultValue always counts here, while Room's
      // check depends on createdFrom.
      return name.equals(other.name) && type.equalsIgnoreCase(other.type) && notNull == other.notNull
          && primaryKeyPosition == other.primaryKeyPosition && Objects.equals(defaultValue, other.defaultValue);
    }

    @Override
    public int hashCode() {
      return name.hashCode();
    }

    @Override
    public String toString() {
      return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
          + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }
  }

  public static final class ForeignKey {
  }

  public static final class Index {
  }
}
