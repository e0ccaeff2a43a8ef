/*
 * One-shot result holder: a producer completes it once with setResult or setException, and its
 * queued callbacks then run on the completing thread. complete, result and exception are read and
 * written under lock, and callbacks run only after the lock is released.
 */
package app.tasks;

public final class Task<ResultT> {

  public final Object lock = new Object();
  public final ListenerQueue<ResultT> callbacks = new ListenerQueue<>();
  public boolean complete;
  public ResultT result;
  public Exception exception;

  public final void setResult(ResultT result) {
    synchronized (this.lock) {
      // A second completion of either kind throws IllegalStateException, so a task is completed
      // only once.
      if (this.complete) {
        throw new IllegalStateException("Task is already complete");
      } else {
        this.complete = true;
        this.result = result;
      }
    }

    // Notifying after leaving the lock keeps the lock free while listeners run and read this task.
    this.callbacks.notifyCompletion(this);
  }

  public final void setException(Exception exception) {
    synchronized (this.lock) {
      if (this.complete) {
        throw new IllegalStateException("Task is already complete");
      } else {
        this.complete = true;
        this.exception = exception;
      }
    }

    this.callbacks.notifyCompletion(this);
  }

  public final ResultT getResult() {
    synchronized (this.lock) {
      if (!this.complete) {
        throw new IllegalStateException("Task is not yet complete");
      } else if (this.exception != null) {
        // A failed task's exception comes back as the cause of an unchecked WrappedTaskException.
        throw new WrappedTaskException(this.exception);
      } else {
        return this.result;
      }
    }
  }

  /**
   * Drains listeners added after completion; does nothing while the task is unfinished.
   */
  public final void notifyIfComplete() {
    synchronized (this.lock) {
      if (!this.complete) {
        return;
      }
    }

    this.callbacks.notifyCompletion(this);
  }

  public final boolean isSuccessful() {
    boolean successful;
    synchronized (this.lock) {
      // Both a failed task and an unfinished one count as unsuccessful.
      successful = this.complete && this.exception == null;
    }

    return successful;
  }
}
