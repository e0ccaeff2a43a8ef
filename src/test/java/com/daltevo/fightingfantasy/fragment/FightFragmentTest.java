/*
 * Drives the fight screen through a real MainActivity with enemies stored beforehand. It checks
 * that the new-enemy form rejects bad input and stores good input, and that deleting an enemy
 * keeps the others' buttons pointing at the right entries. It also checks the switch between solo
 * and group fights, damage, luck and death in solo rounds, and how a group round steps through or
 * skips counterattacks. Skills of plus or minus 100 settle every round in advance, and pausing
 * must persist both the character and the enemies.
 */
package com.daltevo.fightingfantasy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.data.dao.EnemyDao;
import app.game.core.model.Enemy;

import com.daltevo.fightingfantasy.MainActivity;
import com.daltevo.fightingfantasy.R;
import com.daltevo.fightingfantasy.database.FFRoomDatabase;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FightFragmentTest {
  // Skills far beyond two dice make every round's result certain.
  private static final int WEAK = -100;
  /**
   * A skill of 100 beats any two-dice total the other side can roll, so this enemy always wins its
   * rounds.
   */
  private static final int STRONG = 100;
  private EnemyDao enemyDao;
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before
  public void freshDatabase() {
    FFRoomDatabase.instance = null;
    // The DAO comes from a fresh database before the activity starts, so the enemies inserted by
    // start are present when the screen first loads.
    enemyDao = FFRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).enemyDao();
  }

  private void start(Enemy... enemies) {
    for (Enemy enemy : enemies) {
      enemyDao.insertEnemy(enemy);
    }
    // setup takes the activity to resumed, and the controller is kept so that one test can pause
    // it later.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  private View enemyView(int index) {
    ViewGroup rows = activity.findViewById(R.id.rv_enemy_list);
    // The list holds two enemies per row, so index 3 means row 1, cell 1.
    return ((ViewGroup) rows.getChildAt(index / 2)).getChildAt(index % 2);
  }

  private int enemyCount() {
    ViewGroup rows = activity.findViewById(R.id.rv_enemy_list);
    int count = 0;
    // Counting the cells in every row gives the number of shown enemies, because a row may hold
    // one cell or two.
    for (int i = 0; i < rows.getChildCount(); i++) {
      count += ((ViewGroup) rows.getChildAt(i)).getChildCount();
    }
    return count;
  }

  private AlertDialog attack(int index) {
    enemyView(index).findViewById(R.id.btn_attack_enemy).performClick();
    // The attack button opens a round dialog, taken as the most recent alert.
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private void click(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    // Button actions post work to the main looper, so it is idled before any result is checked.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void addingAnEnemyChecksTheEntryAndStoresIt() {
    start();
    activity.findViewById(R.id.fab_new_enemy).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) dialog.findViewById(R.id.et_enemy_skill)).setText("0");
    click(dialog, AlertDialog.BUTTON_POSITIVE);
    assertTrue(dialog.isShowing());
    assertEquals(activity.getString(R.string.error_empty_name), ((TextInputLayout) dialog.findViewById(R.id.il_enemy_name)).getError());
    assertEquals(activity.getString(R.string.error_empty_number), ((TextInputLayout) dialog.findViewById(R.id.il_enemy_skill)).getError());
    assertEquals(activity.getString(R.string.error_empty_number), ((TextInputLayout) dialog.findViewById(R.id.il_enemy_stamina)).getError());
    ((EditText) dialog.findViewById(R.id.et_enemy_skill)).setText("99999999999");
    assertEquals(activity.getString(R.string.error_empty_number), ((TextInputLayout) dialog.findViewById(R.id.il_enemy_skill)).getError());
    click(dialog, AlertDialog.BUTTON_POSITIVE);
    assertTrue(dialog.isShowing());

    ((EditText) dialog.findViewById(R.id.et_enemy_name)).setText("Orc");
    ((EditText) dialog.findViewById(R.id.et_enemy_skill)).setText("6");
    ((EditText) dialog.findViewById(R.id.et_enemy_stamina)).setText("5");
    // Typing valid input clears the skill error without another OK press.
    assertNull(((TextInputLayout) dialog.findViewById(R.id.il_enemy_skill)).getError());
    click(dialog, AlertDialog.BUTTON_POSITIVE);
    assertFalse(dialog.isShowing());
    assertEquals("Orc", enemyDao.getAllEnemies().get(0).name);
    assertEquals("Orc", text(enemyView(0), R.id.tv_enemy_name));
    // The row shows the enemy's stamina as plain text.
    assertEquals("5", text(enemyView(0), R.id.tv_enemy_stamina));
  }

  @Test
  public void deletingAnEnemyKeepsTheOthersWorking() {
    start(new Enemy("Orc", 6, 5), new Enemy("Troll", 9, 12), new Enemy("Rat", 2, 2));
    // Deleting the first row moves the Troll to index 0, and the next delete at index 1 must then
    // hit the Rat, so the buttons have to follow the shifted list.
    enemyView(0).findViewById(R.id.ib_delete_enemy).performClick();
    assertEquals(2, enemyCount());
    assertEquals("Troll", text(enemyView(0), R.id.tv_enemy_name));
    enemyView(1).findViewById(R.id.ib_delete_enemy).performClick();
    assertEquals(1, enemyCount());
    assertEquals(1, enemyDao.getAllEnemies().size());
    assertEquals("Troll", enemyDao.getAllEnemies().get(0).name);
  }

  @Test
  public void groupFightNeedsTwoEnemies() {
    start(new Enemy("Orc", 6, 5));
    TextView type = activity.findViewById(R.id.btn_fight_type);
    // With only one enemy, tapping the toggle leaves the fight in solo mode.
    type.performClick();
    assertEquals(activity.getString(R.string.fight_solo_label), type.getText().toString());
    enemyDao.insertEnemy(new Enemy("Troll", 9, 12));
    // A second start loads both stored enemies into a new activity, so the view is fetched again,
    // and this time the toggle switches to group and back.
    start();
    type = activity.findViewById(R.id.btn_fight_type);
    type.performClick();
    assertEquals(activity.getString(R.string.fight_group_label), type.getText().toString());
    type.performClick();
    assertEquals(activity.getString(R.string.fight_solo_label), type.getText().toString());
  }

  @Test
  public void soloRoundsHitWoundUseLuckAndEndTheGame() {
    start(new Enemy("Orc", WEAK, 6), new Enemy("Troll", STRONG, 20));
    // At luck 12 the luck test always wins, so using luck after a hit takes the Orc from 6 stamina
    // to 2.
    activity.character.luck = 12;
    AlertDialog round = attack(0);
    assertEquals(activity.getString(R.string.damage_to_enemy_label), shadowOf(round).getMessage().toString());
    round.findViewById(R.id.btn_use_luck).performClick();
    assertEquals("2", text(enemyView(0), R.id.tv_enemy_stamina));
    assertEquals(11, activity.character.luck);
    click(round, AlertDialog.BUTTON_POSITIVE);
    // The next hit takes the Orc to 0, which removes it from both the list and the database.
    click(attack(0), AlertDialog.BUTTON_POSITIVE);
    assertEquals(1, enemyCount());
    assertEquals("Troll", enemyDao.getAllEnemies().get(0).name);

    activity.character.stamina = 4;
    // At luck 1 the luck test always fails, and the wound then takes the character from 4 stamina
    // to 1.
    activity.character.luck = 1;
    round = attack(0);
    assertEquals(activity.getString(R.string.damage_to_player_label), shadowOf(round).getMessage().toString());
    round.findViewById(R.id.btn_use_luck).performClick();
    click(round, AlertDialog.BUTTON_POSITIVE);
    assertEquals(1, activity.character.stamina);
    round = attack(0);
    // Luck is now 0, and the luck button is hidden in that round.
    assertEquals(View.INVISIBLE, round.findViewById(R.id.btn_use_luck).getVisibility());
    click(round, AlertDialog.BUTTON_POSITIVE);
    assertEquals(0, activity.character.stamina);
    // At 0 stamina the stamina field shows the dead label, and a game-over dialog appears.
    assertEquals(activity.getString(R.string.dead_label), text(activity.getWindow().getDecorView(), R.id.tv_char_stamina));
    AlertDialog gameOver = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.game_over_message), shadowOf(gameOver).getMessage().toString());
    AlertDialog again = attack(0);
    // Attacking again opens a new game-over dialog instead of playing a round.
    assertNotSame(gameOver, again);
    assertEquals(activity.getString(R.string.game_over_message), shadowOf(again).getMessage().toString());
  }

  @Test
  public void groupRoundStepsThroughCounterAttacksOrSkipsThem() {
    start(new Enemy("Orc", WEAK, 4), new Enemy("Troll", STRONG, 20));
    int stamina = activity.character.stamina;
    TextView type = activity.findViewById(R.id.btn_fight_type);
    // With two enemies, the toggle switches to group mode.
    type.performClick();
    AlertDialog round = attack(0);
    // In group mode the first button reads next, because counterattacks follow the player's hit.
    assertEquals(activity.getString(R.string.next_label), round.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    click(round, AlertDialog.BUTTON_POSITIVE);
    // The same dialog moves on to the Troll's counterattack, and its button changes to close.
    assertEquals("Troll", shadowOf(round).getTitle().toString());
    assertEquals(activity.getString(R.string.damage_to_player_label), shadowOf(round).getMessage().toString());
    assertEquals(activity.getString(R.string.close_label), round.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    click(round, AlertDialog.BUTTON_POSITIVE);
    assertFalse(round.isShowing());
    // One lost round against the Troll costs 2 stamina.
    assertEquals(stamina - 2, activity.character.stamina);
    click(attack(1), AlertDialog.BUTTON_NEGATIVE);
    // Attacking the Troll and closing with the negative button still costs the lost round's 2
    // stamina.
    assertEquals(stamina - 4, activity.character.stamina);

    round = attack(0);
    assertEquals(1, enemyCount());
    // The second hit removes the Orc, and the negative button closes the dialog, yet the Troll's
    // counterattack still costs 2 stamina.
    click(round, AlertDialog.BUTTON_NEGATIVE);
    assertFalse(round.isShowing());
    assertEquals(stamina - 6, activity.character.stamina);
    // With one enemy left, the fight type goes back to solo.
    assertEquals(activity.getString(R.string.fight_solo_label), type.getText().toString());
  }

  @Test
  public void pausingKeepsTheResultsForTheNextStart() {
    start(new Enemy("Orc", WEAK, 10));
    // Against the weak Orc the character never loses a round, so its stamina of 9 stays unchanged.
    activity.character.stamina = 9;
    click(attack(0), AlertDialog.BUTTON_POSITIVE);
    // Pausing is what writes both the character and the enemies to the database.
    controller.pause();
    // Dropping the singleton makes the next start read from the file, so it shows the Orc's 10
    // stamina reduced by one hit to 8 and the character's stamina of 9.
    FFRoomDatabase.instance = null;
    start();
    assertEquals("8", text(enemyView(0), R.id.tv_enemy_stamina));
    assertEquals("9", text(activity.getWindow().getDecorView(), R.id.tv_char_stamina));
  }
}
