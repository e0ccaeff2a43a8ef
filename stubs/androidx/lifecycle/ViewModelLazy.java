// Stand-in for AndroidX's androidx.lifecycle.ViewModelLazy: takes the view model of its class from
// the store, or creates it through the factory and keeps it there.
package androidx.lifecycle;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Gets the view model from the store or creates and stores it; unlike AndroidX, which throws,
 * local and anonymous classes are accepted here.
 */
public final class ViewModelLazy implements Lazy<ViewModel> {
  private final KClass<?> viewModelClass;
  private final Function0<ViewModelStore> storeProducer;
  private final Function0<ViewModelProvider.Factory> factoryProducer;
  private ViewModel cached;

  public ViewModelLazy(KClass<?> viewModelClass, Function0<ViewModelStore> storeProducer,
      Function0<ViewModelProvider.Factory> factoryProducer) {
    this.viewModelClass = viewModelClass;
    this.storeProducer = storeProducer;
    this.factoryProducer = factoryProducer;
  }

  @Override
  public ViewModel getValue() {
    if (cached == null) {
      Class<? extends ViewModel> modelClass = (Class<? extends ViewModel>) JvmClassMappingKt.getJavaClass(viewModelClass);
      ViewModelStore store = storeProducer.invoke();
      String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
      cached = store.get(key);
      if (cached == null) {
        cached = factoryProducer.invoke().create(modelClass);
        store.put(key, cached);
      }
    }
    return cached;
  }

  @Override
  public boolean isInitialized() {
    return cached != null;
  }
}
