/*
 * Completion listener that acts only on successful tasks. It hands a SuccessNotifier to the
 * executor, which then passes the task's result to the SuccessListener; failed or unfinished tasks
 * are ignored.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class SuccessDispatcher<ResultT> implements CompletionListener<ResultT> {
  public final Object lock = new Object();
  public final Executor executor;
  /**
   * Accepts a listener for any supertype of the result, so a listener for Object can watch a task
   * of any result type.
   */
  public final SuccessListener<? super ResultT> listener;

  public SuccessDispatcher(Executor executor,
      SuccessListener<? super ResultT> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<ResultT> task) {
    if (task.isSuccessful()) {
      synchronized (this.lock) {
        if (this.listener == null) {
          return;
        }
      }

      this.executor.execute(new SuccessNotifier(this, task));
    }

  }
}
