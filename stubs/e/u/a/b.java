// Stand-in for AndroidX's SupportSQLiteDatabase (obfuscated e.u.a.b): an open database.
package e.u.a;

public interface b {
}
