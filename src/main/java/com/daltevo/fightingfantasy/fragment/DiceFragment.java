/*
 * Runs the dice screen. It inflates the layout, attaches one ButtonClickListener per button, and
 * those listeners draw die faces through setDiceImage. Views are found through a map keyed by view
 * id. The map is filled lazily and emptied when the view is destroyed, so a recreated view never
 * gets entries from the old one.
 */
package com.daltevo.fightingfantasy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.ui.base.BaseCharacterFragment;

import com.daltevo.fightingfantasy.R;

import java.util.HashMap;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Dice rolling and luck testing fragment.
 * */
public final class DiceFragment extends BaseCharacterFragment {
  /**
   * Created on the first lookup; on view destruction it is emptied, not dropped.
   */
  public HashMap viewCache;

  /** Rolls a six-sided die and shows the result on the given image view. */
  public static final void setDiceImage(DiceFragment fragment, ImageView imageView) {
    // IntRange is inclusive at both ends, so the roll runs from 1 to 6. A roll of 4, for example,
    // shows dice_4 and sets the content description to "4".
    int randomDiceRoll = RangesKt.random(new IntRange(1, 6), Random.Default);
    int imageResId;
    switch (randomDiceRoll) {
      case 1:
        imageResId = R.drawable.dice_1;
        break;
      case 2:
        imageResId = R.drawable.dice_2;
        break;
      case 3:
        imageResId = R.drawable.dice_3;
        break;
      case 4:
        imageResId = R.drawable.dice_4;
        break;
      case 5:
        imageResId = R.drawable.dice_5;
        break;
      // Only 6 can reach this default, since the range ends there.
      default:
        imageResId = R.drawable.dice_6;
        break;
    }
    imageView.setImageResource(imageResId);
    imageView.setContentDescription(String.valueOf(randomDiceRoll));
  }

  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      View root = getView();
      // Before the view is created, or after it is gone, the lookup returns null and caches
      // nothing.
      if (root == null) {
        return null;
      }
      // findViewById may give null for an id missing from this layout. That null is stored, but
      // get then yields null again, so the lookup is simply retried next time.
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    HashMap cache = this.viewCache;
    if (cache != null) {
      // Without this, the map would keep views of the destroyed hierarchy and return them to
      // lookups made on the next view.
      cache.clear();
    }
  }

  public void clearFindViewByIdCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_dice, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // getView() already returns the inflated view at this point, so the cached lookups below
    // succeed. A button id missing from the layout would yield null and throw on
    // setOnClickListener.
    super.onViewCreated(view, savedInstanceState);
    ((Button) findCachedViewById(R.id.btn_luck_test)).setOnClickListener(new ButtonClickListener(0, this));
    ((Button) findCachedViewById(R.id.btn_dice_roll_one)).setOnClickListener(new ButtonClickListener(1, this));
    ((Button) findCachedViewById(R.id.btn_dice_roll_two)).setOnClickListener(new ButtonClickListener(2, this));
  }
}
