// Stand-in for AndroidX Room's androidx.room.InvalidationTracker: keeps the names of the tables it
// watches.
package androidx.room;

import java.util.Map;
import java.util.Set;

public final class InvalidationTracker {
  public final String[] tableNames;

  public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
    // Tracks no changes and notifies no observers, unlike Room.
    this.tableNames = tableNames;
  }
}
