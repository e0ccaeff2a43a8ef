/*
 * Builds a text prefix from this process's user ID and process ID once, when the class loads, then
 * joins it with a fixed tag name.
 */
package app.diagnostics;

import android.content.Context;
import android.os.Process;

public final class ProcessLogger {

  static {
    int uid = Process.myUid();
    int pid = Process.myPid();
    // The capacity of 39 is only a starting size; the builder grows if the numbers are longer.
    String uidPid = new StringBuilder(39)
        .append("UID: [")
        .append(uid)
        .append("]  PID: [")
        .append(pid)
        .append("] ")
        .toString();
    // The combined tag is built but not kept
    if ("SplitInstallInfoProvider".length() != 0) {
      uidPid.concat("SplitInstallInfoProvider");
    } else {
      new String(uidPid);
    }
  }

  public ProcessLogger(Context ctx) {
    String packageName = ctx.getPackageName();
  }
}
