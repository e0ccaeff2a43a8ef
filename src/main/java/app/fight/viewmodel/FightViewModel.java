/*
 * Holds the character for a fight in LiveData inside a ViewModel, so it survives configuration
 * changes of the screen that uses it.
 */
package app.fight.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.game.core.model.Character;

import kotlin.jvm.internal.Intrinsics;

public final class FightViewModel extends ViewModel {

  public final MutableLiveData<Character> fightState;

  public FightViewModel() {
    fightState = new MutableLiveData<>();
  }

  /**
   * Reads the LiveData value directly and maps the unset marker to null. If no value was ever set,
   * checkNotNull throws a NullPointerException, so fightState must be set before this is called.
   */
  public final Character getFightState() {
    Object value = fightState.data;
    // The unset marker counts as no value
    if (value == LiveData.NOT_SET) {
      value = null;
    }

    Intrinsics.checkNotNull(value);
    return (Character) value;
  }
}
