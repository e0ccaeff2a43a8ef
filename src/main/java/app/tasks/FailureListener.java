/*
 * Callback that FailureNotifier calls with the exception that made a task fail.
 */
package app.tasks;

public interface FailureListener {
  void onFailure(Exception exception);
}
