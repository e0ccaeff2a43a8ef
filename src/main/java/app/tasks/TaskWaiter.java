/*
 * Listener for both success and failure whose latch opens on the first outcome of either kind, so
 * a thread waiting on latch resumes once the task finishes.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

public final class TaskWaiter implements SuccessListener, FailureListener {
  public final CountDownLatch latch = new CountDownLatch(1);

  public TaskWaiter(byte[] bytes) {
  }

  @Override
  public final void onSuccess(Object o) {
    this.latch.countDown();
  }

  @Override
  public final void onFailure(Exception e) {
    this.latch.countDown();
  }
}
