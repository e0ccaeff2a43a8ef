// Stand-in for AndroidX's androidx.lifecycle.ViewModel: the base class of view models.
package androidx.lifecycle;

public abstract class ViewModel {
}
