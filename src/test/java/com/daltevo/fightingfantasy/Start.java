/*
 * Runs a single Robolectric test from a plain main method. The test starts MainActivity, draws its
 * decor view into an ARGB bitmap, writes that bitmap as a PNG and prints the file's path. The
 * process exit code reports whether the run passed.
 */
package com.daltevo.fightingfantasy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: starts MainActivity under Robolectric and saves its window as a PNG. */
public final class Start {

  public static void main(String[] args) {
    // Going through JUnitCore lets the nested class run under RobolectricTestRunner, which a plain
    // main could not set up by itself.
    Result result = JUnitCore.runClasses(Window.class);
    result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
    // Exit code 0 means the test passed and 1 means it failed, with failure traces already printed
    // to stderr.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static final class Window {
    @Test
    public void start() throws Exception {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      View decor = activity.getWindow().getDecorView();
      // The bitmap takes the size of the decor view as laid out by setup.
      Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
      decor.draw(new Canvas(bitmap));
      // The start.png system property overrides the output path, and the default is resolved
      // against the working directory.
      File file = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
      try (FileOutputStream out = new FileOutputStream(file)) {
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println(file);
    }
  }
}
