package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

  public static final Executor mainThreadExecutor;

  static {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Posts each callback to the main looper, whichever thread completes the task.
    mainThreadExecutor = mainHandler::post;
  }

}
