/*
 * Carries out the three dice-screen button clicks on a DiceFragment, choosing the branch by the
 * action code fixed when DiceFragment.onViewCreated builds each listener. Every branch looks up
 * views through the fragment's view cache, so it depends on the fragment still having a view.
 */
package com.daltevo.fightingfantasy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltevo.fightingfantasy.R;

/** Click handler for the dice fragment: 0 tests luck, 1 rolls one die, 2 rolls two dice. */
public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Stored as Object and cast on every click, so a listener built with anything but a
     * DiceFragment fails with ClassCastException only when clicked.
     */
    public final Object fragment;

    public ButtonClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                DiceFragment diceFragment = (DiceFragment) fragment;
                TextView resultView = (TextView) diceFragment.findCachedViewById(R.id.tv_luck_test_result);
                // The boolean from testLuck only picks which of the two result strings is shown.
                if (diceFragment.getCharacterViewModel().getFightState().testLuck()) resultView.setText(R.string.test_luck_result_positive);
                else resultView.setText(R.string.test_luck_result_negative);
                return;
            }
            case 1: {
                // The second die is hidden before rolling, so a face left from an earlier two-dice
                // roll does not stay on screen beside the new single result.
                DiceFragment diceFragment = (DiceFragment) fragment;
                ((ImageView) diceFragment.findCachedViewById(R.id.iv_dice_1)).setVisibility(View.VISIBLE);
                ((ImageView) diceFragment.findCachedViewById(R.id.iv_dice_2)).setVisibility(View.INVISIBLE);
                DiceFragment.setDiceImage(diceFragment, (ImageView) diceFragment.findCachedViewById(R.id.iv_dice_1));
                return;
            }
            case 2: {
                DiceFragment diceFragment = (DiceFragment) fragment;
                ((ImageView) diceFragment.findCachedViewById(R.id.iv_dice_1)).setVisibility(View.VISIBLE);
                ((ImageView) diceFragment.findCachedViewById(R.id.iv_dice_2)).setVisibility(View.VISIBLE);
                // Each call draws its own roll, so the two faces are independent, and no total is
                // computed.
                DiceFragment.setDiceImage(diceFragment, (ImageView) diceFragment.findCachedViewById(R.id.iv_dice_1));
                DiceFragment.setDiceImage(diceFragment, (ImageView) diceFragment.findCachedViewById(R.id.iv_dice_2));
                return;
            }
            default:
                // Any action code other than 0, 1 or 2 throws a NullPointerException when clicked.
                throw null;
        }
    }
}
