// Stand-in for AndroidX Room's DatabaseConfiguration (obfuscated e.s.a): a, the open-helper
// factory; b, the context; c, the file name.
package e.s;

import android.content.Context;

public final class a {
  public final e.u.a.c.a a;
  public final Context b;
  public final String c;

  public a(e.u.a.c.a factory, Context context, String name) {
    this.a = factory;
    this.b = context;
    this.c = name;
  }
}
