/*
 * Runnable that passes a successful task's result to the dispatcher's listener on the executor's
 * thread.
 */
package app.tasks;

public final class SuccessNotifier implements Runnable {
  public final SuccessDispatcher dispatcher;
  public final Task task;

  public SuccessNotifier(SuccessDispatcher dispatcher, Task task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (dispatcher.lock) {
      SuccessListener listener = dispatcher.listener;
      if (listener != null) {
        // When SuccessDispatcher schedules this, isSuccessful was already true, so getResult
        // returns the result rather than throwing.
        listener.onSuccess(task.getResult());
      }

    }
  }
}
