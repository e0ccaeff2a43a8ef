/*
 * Tests how Task completes: a result or exception can be set only once. Each listener's dispatcher
 * sends the callback through its own executor, so delivery can happen on the main looper, straight
 * away, or from a queue drained by hand. notifyIfComplete delivers nothing before completion,
 * reaches only listeners that have not run yet, and a TaskWaiter's latch releases a thread waiting
 * on the task.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
  /**
   * Collects what the listeners receive in each test, so its size shows how many times callbacks
   * fired.
   */
  private final List<Object> heard = new ArrayList<>();

  @Test
  public void successReachesTheSuccessListenerOnceOnTheMainThread() throws Exception {
    Task<String> task = new Task<>();
    task.callbacks.addListener(new SuccessDispatcher<String>(TaskExecutors.mainThreadExecutor,
        result -> heard.add(result + " on " + Thread.currentThread().getName())));
    task.callbacks.addListener(new FailureDispatcher<>(new DirectExecutor(), heard::add));
    // Asking for the result before completion throws rather than returning null.
    assertThrows(IllegalStateException.class, task::getResult);

    Thread worker = new Thread(() -> task.setResult("done"), "worker");
    worker.start();
    // The worker only sets the result; the success callback is posted to the main looper and runs
    // only when the looper is idled.
    worker.join();
    shadowOf(Looper.getMainLooper()).idle();
    // The callback ran on the test's own thread, which owns the main looper, and the failure
    // listener was never called.
    assertEquals(List.of("done on " + Thread.currentThread().getName()), heard);
    assertTrue(task.isSuccessful());
    assertEquals("done", task.getResult());
    // A repeat notify after delivery must not call the success listener again, so the list still
    // holds one entry.
    task.notifyIfComplete();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, heard.size());
    assertThrows(IllegalStateException.class, () -> task.setResult("again"));
  }

  @Test
  public void failureReachesTheFailureListenerThroughItsExecutor() {
    Task<String> task = new Task<>();
    List<Runnable> queued = new ArrayList<>();
    // This executor only queues its runnables, so the failure callback waits until the queue is
    // run by hand.
    Executor later = queued::add;
    task.callbacks.addListener(new SuccessDispatcher<>(new DirectExecutor(), heard::add));
    task.callbacks.addListener(new FailureDispatcher<>(later, heard::add));
    Exception boom = new IOException("boom");

    task.setException(boom);
    // setException has returned, yet nothing is heard, because the dispatch is still sitting in
    // the queue.
    assertTrue(heard.isEmpty());
    queued.forEach(Runnable::run);
    assertEquals(List.of(boom), heard);
    assertFalse(task.isSuccessful());
    // getResult on a failed task throws WrappedTaskException, carrying the original exception as
    // its cause.
    assertSame(boom, assertThrows(WrappedTaskException.class, task::getResult).getCause());
    assertThrows(IllegalStateException.class, () -> task.setException(new IOException()));
  }

  @Test
  public void waiterIsReleasedFromAnotherThreadAndLateListenersRunOnNotify() throws Exception {
    Task<String> task = new Task<>();
    // The waiter is registered for both outcomes, so either a success or a failure counts its
    // latch down from 1.
    TaskWaiter waiter = new TaskWaiter(null);
    task.callbacks.addListener(new SuccessDispatcher<String>(new DirectExecutor(), waiter));
    task.callbacks.addListener(new FailureDispatcher<String>(new DirectExecutor(), waiter));
    // Notifying before completion is a no-op, which the latch count of 1 confirms.
    task.notifyIfComplete();
    assertEquals(1, waiter.latch.getCount());

    Thread worker = new Thread(() -> task.setResult("late"));
    worker.start();
    // The timeout makes a missing release fail the test instead of hanging it.
    assertTrue(waiter.latch.await(5, TimeUnit.SECONDS));
    worker.join();

    task.callbacks.addListener(new SuccessDispatcher<>(new DirectExecutor(), heard::add));
    // A listener added after completion is not called when it is added.
    assertTrue(heard.isEmpty());
    task.notifyIfComplete();
    task.notifyIfComplete();
    // Two notify calls deliver the late listener's result only once.
    assertEquals(List.of("late"), heard);
  }
}
