// Stand-in for AndroidX Room's androidx.room.RoomSQLiteQuery: a query's SQL. Nothing is pooled,
// so its release() has nothing to give back.
package androidx.room;

public final class RoomSQLiteQuery {
  public final String sql;

  private RoomSQLiteQuery(String sql) {
    this.sql = sql;
  }

  public static RoomSQLiteQuery acquire(String sql, int argumentCount) {
    return new RoomSQLiteQuery(sql);
  }

  public void release() {
  }
}
