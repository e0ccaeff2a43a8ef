/*
 * Thrown by Task.getResult, with the failed task's exception as its cause.
 */
package app.tasks;

public class WrappedTaskException extends TaskRuntimeException {
  public WrappedTaskException(Throwable cause) {
    super(cause);
  }
}
