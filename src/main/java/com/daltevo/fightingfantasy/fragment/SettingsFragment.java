/*
 * Shows the settings screen and applies two of its switches at once: dark mode through the
 * app-wide night mode, and keep-screen-on through the host window's flags. onCreatePreferences
 * inflates the preference XML and installs the chosen screen on the fragment's PreferenceManager.
 * onViewCreated and onDestroyView then register and unregister this fragment on that screen's
 * SharedPreferences, so changes are acted on only while the view exists. onSharedPreferenceChanged
 * compares the changed key with two string resources and ignores every other key.
 */
package com.daltevo.fightingfantasy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.daltevo.fightingfantasy.R;

import kotlin.jvm.internal.Intrinsics;

/** Settings fragment. */
public final class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager preferenceManager = this.preferenceManager;
        // The manager exists only after the superclass's onCreate, so an earlier call stops here.
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = getContext();
        // While noCommit is set, defaults written during inflation collect in the manager's editor
        // instead of being committed one at a time. They are applied together just below, and the
        // flag is then reset so later writes commit normally.
        preferenceManager.noCommit = true;
        PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
        XmlResourceParser parser = context.getResources().getXml(R.xml.settings);
        Preference root;
        try {
            root = inflater.inflate(parser, null);
        } finally {
            // The parser is closed even when inflation throws.
            parser.close();
        }
        // The XML root must be a PreferenceScreen; any other root type makes this cast throw
        // ClassCastException.
        PreferenceScreen screen = (PreferenceScreen) root;
        Preference preference = screen;
        preference.onAttachedToHierarchy(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.editor;
        if (editor != null) {
            editor.apply();
        }
        boolean changed = false;
        preferenceManager.noCommit = false;
        // With a rootKey, only the nested screen with that key is installed. An unknown key makes
        // findPreference return null, which also fails the instanceof test and throws.
        if (rootKey != null) {
            preference = screen.findPreference(rootKey);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen newScreen = (PreferenceScreen) preference;
        PreferenceGroup currentScreen = preferenceManager.preferenceScreen;
        // The screen is replaced only when it differs, and the old screen's onDetached() runs
        // before the swap.
        if (newScreen != currentScreen) {
            if (currentScreen != null) {
                currentScreen.onDetached();
            }
            preferenceManager.preferenceScreen = newScreen;
            changed = true;
        }
        // havePrefs records that a screen is installed, but binding is posted only once initDone
        // is set.
        if (changed && newScreen != null) {
            havePrefs = true;
            // The message is posted only if none is queued, so repeated calls queue at most one.
            if (initDone && !handler.hasMessages(MSG_BIND_PREFERENCES)) {
                handler.obtainMessage(MSG_BIND_PREFERENCES).sendToTarget();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Preference preferenceScreen = preferenceManager.preferenceScreen;
        // Unregisters from the same SharedPreferences that onViewCreated registered with, keeping the
        // listener calls paired.
        preferenceScreen.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Preference preferenceScreen = preferenceManager.preferenceScreen;
        // Registered again on each view creation, so the listener follows the view's lifetime, not
        // the fragment's.
        preferenceScreen.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Intrinsics.areEqual compares null-safely, so a null key matches neither branch.
        if (Intrinsics.areEqual(key, getString(R.string.pref_dark_mode_key))) {
            // A missing value, or a null preferences object, counts as false and selects day mode.
            // The setting applies to the whole app, not only to this screen.
            if (sharedPreferences != null && sharedPreferences.getBoolean(getString(R.string.pref_dark_mode_key), false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else if (Intrinsics.areEqual(key, getString(R.string.pref_screen_key))) {
            // Turning this on adds FLAG_KEEP_SCREEN_ON to the hosting activity's window, and
            // turning it off clears it. With no activity or no window, the change is skipped and
            // the flag stays as it was.
            if (sharedPreferences != null && sharedPreferences.getBoolean(getString(R.string.pref_screen_key), false)) {
                Activity activity = getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            }
        }
    }
}
