package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

  public static final Executor mainThreadExecutor;

  static {
    new Handler(Looper.getMainLooper());
    // DirectExecutor runs each callback synchronously on the thread that completes the task.
    mainThreadExecutor = new DirectExecutor();
  }

}
