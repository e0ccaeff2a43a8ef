/*
 * Callback that SuccessNotifier calls with the result of a task that finished without an
 * exception.
 */
package app.tasks;

public interface SuccessListener<ResultT> {
  void onSuccess(ResultT result);
}
