// Stand-in for the library logger (obfuscated f.b.a.b.a.d.a) that BroadcastRegistry takes as its
// source; nothing calls a member of it.
package f.b.a.b.a.d;

public class a {
}
