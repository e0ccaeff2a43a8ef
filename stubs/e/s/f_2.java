// Stand-in for AndroidX Room's InvalidationTracker (obfuscated e.s.f_2): keeps the names of the
// tables it watches.
package e.s;

import java.util.Map;
import java.util.Set;

public final class f_2 {
  public final String[] tableNames;

  public f_2(g_2 database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
    this.tableNames = tableNames;
  }
}
