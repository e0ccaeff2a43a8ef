/*
 * Runnable that, on whatever thread the executor picks, passes a failed task's exception to the
 * dispatcher's listener.
 */
package app.tasks;

public final class FailureNotifier implements Runnable {
  public final FailureDispatcher dispatcher;
  public final Task task;

  public FailureNotifier(FailureDispatcher dispatcher, Task task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    // The dispatcher lock is held through the callback, and the task lock is nested inside it only
    // to read the exception, so the lock order here is dispatcher first, then task.
    synchronized (dispatcher.lock) {
      FailureListener listener = dispatcher.listener;
      if (listener != null) {
        Task task = this.task;
        Exception exception;
        synchronized (task.lock) {
          exception = task.exception;
        }
        listener.onFailure(exception);
      }

    }
  }
}
