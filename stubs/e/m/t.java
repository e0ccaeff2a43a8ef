// Stand-in for AndroidX's ViewModel (obfuscated e.m.t): the base class of view models.
package e.m;

public abstract class t {
}
