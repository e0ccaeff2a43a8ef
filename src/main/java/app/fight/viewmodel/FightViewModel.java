package app.fight.viewmodel;

import androidx.lifecycle.LiveData;

import app.game.core.model.Character;

import e.m.n;
import e.m.t;

import kotlin.jvm.internal.Intrinsics;

public final class FightViewModel extends t {

  public final n<Character> fightState;

  public FightViewModel() {
    fightState = new n<>();
  }

  /**
   * Never returns null: checkNotNull throws when no fight state has been stored.
   */
  public final Character getFightState() {
    Object value = fightState.e_4;
    // The unset marker counts as no value
    if (value == LiveData.j) {
      value = null;
    }

    Intrinsics.checkNotNull(value);
    return (Character) value;
  }
}
