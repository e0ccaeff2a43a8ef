/*
 * Starts MainActivity under Robolectric against a fresh database singleton. It checks that the
 * first start rolls and stores a character and a restart loads that same row. It also checks that
 * each button shows its screen, and that picking a hero picture writes to the character and marks
 * only the picked cell.
 */
package com.daltevo.fightingfantasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import app.data.dao.CharacterDaoImpl;
import app.game.core.model.Character;

import com.daltevo.fightingfantasy.database.FFRoomDatabase;
import com.daltevo.fightingfantasy.fragment.DiceFragment;
import com.daltevo.fightingfantasy.fragment.FightFragment;
import com.daltevo.fightingfantasy.fragment.SettingsFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Before
  public void freshDatabase() {
    // Clearing the cached instance makes getDatabase build a new database object for this test.
    FFRoomDatabase.instance = null;
  }

  static MainActivity start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Idling the main looper runs the posted work, such as the fragment commit, before the test
    // looks at the views.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  static List<Character> stored(MainActivity activity) {
    return ((CharacterDaoImpl) FFRoomDatabase.Companion.getDatabase(activity).characterDao()).getAllCharacters();
  }

  @Test
  public void firstStartRollsAndStoresTheCharacterAndTheNextLoadsIt() {
    MainActivity first = start();
    Character character = first.character;
    assertTrue(character.id > 0);
    // The ranges follow from the rolls: one die plus 6 gives 7 to 12, and two dice plus 12 give 14
    // to 24, each equal to its maximum on a first start.
    assertTrue(character.skill >= 7 && character.skill <= 12 && character.maxSkill == character.skill);
    assertTrue(character.stamina >= 14 && character.stamina <= 24 && character.maxStamina == character.stamina);
    assertTrue(character.luck >= 7 && character.luck <= 12 && character.maxLuck == character.luck);
    assertEquals(String.valueOf(character.skill), ((TextView) first.findViewById(R.id.tv_char_skill)).getText().toString());
    assertEquals(1, stored(first).size());

    // Dropping the singleton makes the second start reopen the stored data, so it must load the
    // saved row instead of rolling a new one.
    FFRoomDatabase.instance = null;
    MainActivity second = start();
    assertEquals(character.id, second.character.id);
    assertEquals(character.stamina, second.character.stamina);
    assertEquals(1, stored(second).size());
  }

  @Test
  public void eachButtonShowsItsScreen() {
    MainActivity activity = start();
    assertTrue(shown(activity) instanceof FightFragment);
    activity.findViewById(R.id.btn_dice).performClick();
    assertTrue(shown(activity) instanceof DiceFragment);
    activity.findViewById(R.id.btn_settings).performClick();
    assertTrue(shown(activity) instanceof SettingsFragment);
    activity.findViewById(R.id.btn_fight).performClick();
    assertTrue(shown(activity) instanceof FightFragment);

    activity.findViewById(R.id.btn_hero).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The view passed to setView sits inside the dialog's android.R.id.custom frame, and the grid
    // is its first child.
    GridView grid = (GridView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
    assertEquals(4, grid.getAdapter().getCount());
    // Adapter position 1 holds hero_2, so clicking it must set that drawable as the character's
    // heroPic.
    View pic = grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_hero_pic);
    pic.performClick();
    assertEquals(R.drawable.hero_2, activity.character.heroPic);
    assertNotNull(pic.getBackground());
    // Rebinding the same view for position 2, which is not the pick, must clear the background, so
    // a reused cell never keeps the mark.
    grid.getAdapter().getView(2, pic, grid);
    assertNull(pic.getBackground());
  }

  static Object shown(MainActivity activity) {
    // Commits run asynchronously, so the looper is idled before the container is read.
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
  }
}
