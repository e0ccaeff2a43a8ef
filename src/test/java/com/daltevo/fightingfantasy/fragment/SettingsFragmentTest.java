/*
 * Robolectric tests of the settings screen, opened before each test by building MainActivity and
 * tapping the settings button. The first row is a switch that stores "dark_mode" and moves the
 * activity into night or day mode. The second row sets and clears the window's keep-screen-on
 * flag. After moving to the dice screen, a stored keep_screen_on change leaves the flag clear.
 */
package com.daltevo.fightingfantasy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDelegate;

import com.daltevo.fightingfantasy.MainActivity;
import com.daltevo.fightingfantasy.R;
import com.daltevo.fightingfantasy.database.FFRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
  private ActivityController<MainActivity> controller;

  @Before
  public void showSettingsScreen() {
    // Static fields outlive one test, so they are reset first; a mode of -1 makes
    // AppCompatDelegate.apply leave the configuration alone.
    FFRoomDatabase.instance = null;
    AppCompatDelegate.mode = -1;
    AppCompatDelegate.activities.clear();
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    tap(R.id.btn_settings);
  }

  private void tap(int id) {
    controller.get().findViewById(id).performClick();
    // Runs what the click posted to the main looper, such as a fragment transaction, before
    // anything is read.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Switch row(int index) {
    // Rows are direct children of the fragment's root view: row 0 the dark-mode switch, row 1 the
    // keep-screen-on switch.
    ViewGroup list = (ViewGroup) controller.get().getFragmentManager().findFragmentById(R.id.fragment_container).getView();
    return (Switch) list.getChildAt(index);
  }

  private SharedPreferences preferences() {
    return PreferenceManager.getDefaultSharedPreferences(controller.get());
  }

  private int nightMode() {
    // Keeps only the night bits: UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL gives UI_MODE_NIGHT_YES.
    return controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
  }

  private boolean keepsScreenOn() {
    return (controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
  }

  @Test
  public void darkModeSwitchStoresTheValueAndRecreatesTheActivityInNightMode() {
    assertEquals(controller.get().getString(R.string.pref_dark_mode_title), row(0).getText().toString());
    assertFalse(row(0).isChecked());
    row(0).performClick();
    // Idling lets the recreation run, and row(0) then reads from the current view.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(preferences().getBoolean("dark_mode", false));
    assertEquals(Configuration.UI_MODE_NIGHT_YES, nightMode());

    assertTrue(row(0).isChecked());
    row(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(preferences().getBoolean("dark_mode", true));
    assertEquals(Configuration.UI_MODE_NIGHT_NO, nightMode());
  }

  @Test
  public void keepScreenOnSwitchSetsAndClearsTheWindowFlag() {
    // No idle here, so the flag must change during the click itself.
    row(1).performClick();
    assertTrue(keepsScreenOn());
    row(1).performClick();
    assertFalse(keepsScreenOn());
  }

  @Test
  public void changesAfterLeavingTheScreenNoLongerReachIt() {
    tap(R.id.btn_dice);
    // commit writes synchronously, so the flag is checked after the stored value has changed.
    preferences().edit().putBoolean("keep_screen_on", true).commit();
    assertFalse(keepsScreenOn());
  }
}
