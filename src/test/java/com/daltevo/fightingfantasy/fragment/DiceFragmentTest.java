/*
 * Starts MainActivity and switches to the dice screen. It checks that rolling one die shows only
 * the first image, that rolling two shows both, and that each shown face matches the number in its
 * content description. It also checks that the luck test always wins at 12 luck, always loses at 1
 * luck, and costs a point either way.
 */
package com.daltevo.fightingfantasy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltevo.fightingfantasy.MainActivity;
import com.daltevo.fightingfantasy.R;
import com.daltevo.fightingfantasy.database.FFRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiceFragmentTest {
  /**
   * Faces are indexed by roll minus one, so a roll of 4 must show dice_4.
   */
  private static final int[] FACES = {R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3,
      R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6};
  private MainActivity activity;

  @Before
  public void showDiceScreen() {
    FFRoomDatabase.instance = null;
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The fragment switch is committed asynchronously, so the looper is idled before the dice
    // views are looked up.
    activity.findViewById(R.id.btn_dice).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void tap(int id) {
    activity.findViewById(id).performClick();
  }

  private void assertShowsARoll(int id) {
    ImageView die = activity.findViewById(id);
    assertEquals(View.VISIBLE, die.getVisibility());
    // The shown number is read back from the image's content description, and the drawable's
    // resource is compared with it.
    int roll = Integer.parseInt(die.getContentDescription().toString());
    assertTrue(roll >= 1 && roll <= 6);
    assertEquals(FACES[roll - 1], shadowOf(die.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void rollOneShowsOneDie() {
    // Twelve repeats give the random rolls a chance to hit different faces, each of which must
    // stay between 1 and 6.
    for (int i = 0; i < 12; i++) {
      tap(R.id.btn_dice_roll_one);
      assertShowsARoll(R.id.iv_dice_1);
      assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_dice_2).getVisibility());
    }
  }

  @Test
  public void rollTwoShowsBothDice() {
    // A single-die roll comes first so that each later two-dice roll has to make the hidden second
    // die visible again.
    tap(R.id.btn_dice_roll_one);
    for (int i = 0; i < 12; i++) {
      tap(R.id.btn_dice_roll_two);
      assertShowsARoll(R.id.iv_dice_1);
      assertShowsARoll(R.id.iv_dice_2);
    }
  }

  @Test
  public void luckTestWinsAtTwelveLosesAtOneAndCostsALuckPoint() {
    TextView result = activity.findViewById(R.id.tv_luck_test_result);
    // Two dice total at most 12, so luck 12 always wins; at luck 1 the minimum total of 2 always
    // loses, and both tests lower luck by one.
    activity.character.luck = 12;
    tap(R.id.btn_luck_test);
    assertEquals(activity.getString(R.string.test_luck_result_positive), result.getText().toString());
    assertEquals(11, activity.character.luck);

    activity.character.luck = 1;
    tap(R.id.btn_luck_test);
    assertEquals(activity.getString(R.string.test_luck_result_negative), result.getText().toString());
    assertEquals(0, activity.character.luck);
  }
}
