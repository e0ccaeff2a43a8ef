/*
 * Builds the main screen: it reads the first stored character, or rolls one, inserts it and reads
 * it back when the table is empty. It then hands that same object to the activity-scoped
 * FightViewModel and wires four buttons. Three buttons swap fragments in the container, and the
 * fourth opens a grid that writes the picked picture straight onto the shared character.
 */
package com.daltevo.fightingfantasy;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelLazy;

import app.data.dao.CharacterDaoImpl;
import app.fight.ui.HeroPicAdapter;
import app.fight.viewmodel.FightViewModel;
import app.game.core.model.Character;

import com.daltevo.fightingfantasy.database.FFRoomDatabase;
import com.daltevo.fightingfantasy.fragment.DiceFragment;
import com.daltevo.fightingfantasy.fragment.FightFragment;
import com.daltevo.fightingfantasy.fragment.SettingsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.ClassReference;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * The start: loads the stored character, or rolls and stores a new one, hands it to the shared
 * FightViewModel, and switches between the dice, fight and settings screens.
 */
public final class MainActivity extends FragmentActivity implements HeroPicAdapter.HeroPicListener {
  /**
   * One object shared by reference: the same instance goes into fightState and is changed by
   * onHeroPicSelected, so edits through either one are seen by the other.
   */
  public Character character;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // The cast gives access to the implementation's __db and its insertion adapter, which the
    // first-start path below uses directly.
    CharacterDaoImpl characterDao = (CharacterDaoImpl) FFRoomDatabase.Companion.getDatabase(this).characterDao();
    List<Character> characters = characterDao.getAllCharacters();
    if (characters.isEmpty()) {
      Character newCharacter = new Character();
      // One die plus 6 gives 7 to 12; stamina uses two dice plus 12 for 14 to 24, and luck uses
      // the same rule as skill, each with its maximum equal to its start.
      newCharacter.skill = newCharacter.maxSkill = rollDie() + 6;
      newCharacter.stamina = newCharacter.maxStamina = rollDie() + rollDie() + 12;
      newCharacter.luck = newCharacter.maxLuck = rollDie() + 6;
      characterDao.__db.assertNotMainThread();
      // If insert throws, the finally block ends the transaction before it is marked successful,
      // so the row is rolled back.
      characterDao.__db.beginTransaction();
      try {
        characterDao.__insertionAdapterOfCharacter.insert(newCharacter);
        characterDao.__db.setTransactionSuccessful();
      } finally {
        characterDao.__db.endTransaction();
      }
      // The character is read back so that it carries the id the database gave it, which the
      // unsaved object lacks.
      characters = characterDao.getAllCharacters();
    }
    // Only the first stored row is ever used as the character.
    character = characters.get(0);
    // The view model is keyed to this activity's ViewModelStore, so it outlives a configuration
    // change and is the one instance for this activity.
    FightViewModel viewModel = (FightViewModel) new ViewModelLazy(new ClassReference(FightViewModel.class),
        this::getViewModelStore, () -> new SavedStateViewModelFactory(getApplication(), this, null)).getValue();
    viewModel.fightState.setValue(character);

    findViewById(R.id.btn_dice).setOnClickListener(v -> show(new DiceFragment()));
    findViewById(R.id.btn_fight).setOnClickListener(v -> show(new FightFragment()));
    findViewById(R.id.btn_settings).setOnClickListener(v -> show(new SettingsFragment()));
    findViewById(R.id.btn_hero).setOnClickListener(v -> showHeroPics());
    // On recreation the fragment manager restores the fragment that was shown, so the default
    // fight screen is added only on a first start.
    if (savedInstanceState == null) {
      show(new FightFragment());
    }
  }

  private static int rollDie() {
    return RangesKt.random(new IntRange(1, 6), Random.Default);
  }

  /**
   * replace drops whatever fragment the container holds, so only one screen is ever attached
   * there.
   */
  private void show(Fragment fragment) {
    getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
  }

  private void showHeroPics() {
    GridView grid = new GridView(this);
    grid.setNumColumns(4);
    // The current heroPic is given to the adapter along with the four choices and this activity as
    // the listener for picks.
    grid.setAdapter(new HeroPicAdapter(this, new ArrayList<>(Arrays.asList(
        R.drawable.hero_1, R.drawable.hero_2, R.drawable.hero_3, R.drawable.hero_4)), this, character.heroPic));
    new AlertDialog.Builder(this).setTitle(R.string.hero_label).setView(grid)
        .setPositiveButton(R.string.close_label, null).show();
  }

  /** The pick is written back with the character when the shown screen pauses. */
  @Override
  public void onHeroPicSelected(int picId) {
    character.heroPic = picId;
  }
}
