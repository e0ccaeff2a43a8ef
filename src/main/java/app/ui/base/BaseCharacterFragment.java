/*
 * Base for fragments that share a fight view model and save the character it holds. Each instance
 * lazily obtains a FightViewModel from the hosting activity's ViewModelStore, so fragments in the
 * same activity share one model. onViewCreated fetches the character DAO from the app database,
 * and onPause writes the model's fight state back through that DAO's update adapter, so
 * characterDao must be set before the first pause. onDestroyView forwards to the overridable
 * onViewDestroyed hook.
 */
package app.ui.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.fight.viewmodel.FightViewModel;
import app.data.dao.CharacterDao;
import app.data.dao.CharacterDaoImpl;
import app.game.core.model.Character;

import com.daltevo.fightingfantasy.database.FFRoomDatabase;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class BaseCharacterFragment extends Fragment {

  /**
   * Null until onViewCreated runs; the getter and onPause throw
   * UninitializedPropertyAccessException while it is unset.
   */
  public CharacterDao characterDao;

  /**
   * The FightViewModel is created or looked up on the first getValue call, not in the constructor,
   * because the activity is not attached yet when the constructor runs.
   */
  public final Lazy viewModel;

  public BaseCharacterFragment() {

    ClassReference viewModelClass = new ClassReference(FightViewModel.class);
    ViewModelStoreProducer storeProducer = new ViewModelStoreProducer(this);
    ViewModelFactoryProducer viewModelFactoryProducer = new ViewModelFactoryProducer(this);
    Intrinsics.checkNotNullParameter(this, "$this$createViewModelLazy");
    Intrinsics.checkNotNullParameter(viewModelClass, "viewModelClass");
    Intrinsics.checkNotNullParameter(storeProducer, "storeProducer");
    // ViewModelLazy calls the two producers only on first access, then keeps the returned model.
    viewModel = new ViewModelLazy(viewModelClass, storeProducer, viewModelFactoryProducer);
  }

  /**
   * Supplies the activity's store instead of the fragment's, so the model outlives this fragment
   * and is shared with sibling fragments.
   */
  public static final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public ViewModelStoreProducer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
      Fragment owner = this.fragment;
      // requireActivity throws IllegalStateException if the fragment is not attached.
      ComponentActivity activity = owner.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      ViewModelStore viewModelStore = activity.getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
      return viewModelStore;
    }
  }

  public static final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public ViewModelFactoryProducer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
      Fragment owner = this.fragment;
      FragmentActivity it = owner.requireActivity();
      Intrinsics.checkNotNullExpressionValue(it, "requireActivity()");
      Application app = it.getApplication();
      if (app == null) {
        throw new IllegalStateException(
            "Your activity is not yet attached to the Application instance. You can't request ViewModel before onCreate call.");
      }
      // The factory is cached in it.defaultFactory and built once per activity; later calls
      // return the same one. With no intent it is built with null extras.
      if (it.defaultFactory == null) {
        it.defaultFactory = new SavedStateViewModelFactory(
            it.getApplication(), it, it.getIntent() != null ? it.getIntent().getExtras() : null);
      }
      return it.defaultFactory;
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Subclass cleanup runs only after super.onDestroyView has returned.
    this.onViewDestroyed();
  }

  @Override
  public void onPause() {
    super.onPause();
    CharacterDao characterDao = this.characterDao;
    if (characterDao == null) {
      Intrinsics.throwUninitializedPropertyAccessException("characterDao");
      // The helper always throws; throw null only ends the branch for the compiler.
      throw null;
    }

    // Current fight state from the shared model; the update matches it to its row by id.
    Character character = this.getCharacterViewModel().getFightState();
    // write the current character back in a single transaction
    CharacterDaoImpl characterDaoImpl = (CharacterDaoImpl) characterDao;
    characterDaoImpl.__db.assertNotMainThread();
    characterDaoImpl.__db.beginTransaction();
    try {
      characterDaoImpl.__updateAdapterOfCharacter.handle(character);
      // Commit happens only if handle returned; an exception leaves the row as it was.
      characterDaoImpl.__db.setTransactionSuccessful();
    } finally {
      characterDaoImpl.__db.endTransaction();
    }
  }

  /**
   * Hook run after onDestroyView(); does nothing unless overridden.
   */
  public void onViewDestroyed() {
  }

  public final CharacterDao getCharacterDao() {
    CharacterDao characterDao = this.characterDao;
    if (characterDao == null) {
      Intrinsics.throwUninitializedPropertyAccessException("characterDao");
      throw null;
    }

    return characterDao;
  }

  public final FightViewModel getCharacterViewModel() {
    // The first call triggers the lazy lookup set up in the constructor; later calls return the
    // same model.
    return (FightViewModel)this.viewModel.getValue();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    FFRoomDatabase.Companion companion = FFRoomDatabase.Companion;
    Context context = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    // Fetched on every view creation, replacing any earlier DAO reference.
    this.characterDao = companion.getDatabase(context).characterDao();
  }
}
