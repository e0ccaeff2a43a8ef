/*
 * Completion listener that acts only on failed tasks. It hands a FailureNotifier to the executor,
 * which then gives the task's exception to the FailureListener; successful or unfinished tasks are
 * ignored.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class FailureDispatcher<ResultT> implements CompletionListener<ResultT> {
  public final Object lock = new Object();
  public final Executor executor;
  public final FailureListener listener;

  public FailureDispatcher(Executor executor, FailureListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override public final void onComplete(Task<ResultT> task) {
    if (!task.isSuccessful()) {
      synchronized (this.lock) {
        // With no listener, nothing is scheduled.
        if (this.listener == null) {
          return;
        }
      }

      this.executor.execute(new FailureNotifier(this, task));
    }

  }
}
