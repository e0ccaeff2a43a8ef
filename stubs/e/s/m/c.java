// Stand-in for AndroidX Room's TableInfo (obfuscated e.s.m.c): a table's name, columns, foreign
// keys and indices; a(db, table) reads a stored table's columns. Nested: a, a column; b, a
// foreign key; d_2, an index.
package e.s.m;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class c {
  public final String name;
  public final Map<String, a> columns;
  public final Set<b> foreignKeys;
  public final Set<d_2> indices;

  public c(String name, Map<String, a> columns, Set<b> foreignKeys, Set<d_2> indices) {
    this.name = name;
    this.columns = columns;
    this.foreignKeys = foreignKeys;
    this.indices = indices;
  }

  public static c a(e.u.a.b db, String tableName) {
    Map<String, a> columns = new HashMap<>();
    try (Cursor cursor = ((e.u.a.f.a) db).d.rawQuery("SELECT name, type, pk, dflt_value, \"notnull\" FROM pragma_table_info(?)", new String[] {tableName})) {
      while (cursor.moveToNext()) {
        String column = cursor.getString(0);
        columns.put(column, new a(column, cursor.getString(1), cursor.getInt(4) != 0, cursor.getInt(2), cursor.getString(3), 2));
      }
    }
    return new c(tableName, columns, new HashSet<>(), new HashSet<>());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof c)) {
      return false;
    }
    c other = (c) o;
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

  public static final class a {
    public final String name;
    public final String type;
    public final boolean notNull;
    public final int primaryKeyPosition;
    public final String defaultValue;
    public final int createdFrom;

    public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
      this.name = name;
      this.type = type;
      this.notNull = notNull;
      this.primaryKeyPosition = primaryKeyPosition;
      this.defaultValue = defaultValue;
      this.createdFrom = createdFrom;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof a)) {
        return false;
      }
      a other = (a) o;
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

  public static final class b {
  }

  public static final class d_2 {
  }
}
