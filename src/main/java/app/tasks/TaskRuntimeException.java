/*
 * Unchecked base exception for task errors, built from either a message or a cause.
 */
package app.tasks;

public abstract class TaskRuntimeException extends RuntimeException {

  public TaskRuntimeException(String message) {
    super(message);
  }

  public TaskRuntimeException(Throwable cause) {
    super(cause);
  }
}
