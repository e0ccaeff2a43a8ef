/*
 * Callback run when a Task finishes, whether it succeeded or failed; ListenerQueue calls it with
 * that task.
 */
package app.tasks;

public interface CompletionListener<ResultT> {
  void onComplete(Task<ResultT> task);
}
