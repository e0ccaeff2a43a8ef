/*
 * Holds one task's completion listeners and runs each of them once when asked. addListener only
 * queues a listener; notifyCompletion drains the queue, removing each listener before calling it.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue<ResultT> {
  public final Object lock = new Object();
  public Queue<CompletionListener<ResultT>> queue;
  public boolean running;

  public final void addListener(CompletionListener<ResultT> listener) {
    synchronized (this.lock) {
      if (this.queue == null) {
        this.queue = new ArrayDeque<>();
      }

      this.queue.add(listener);
    }
  }

  public final void notifyCompletion(Task<ResultT> task) {
    synchronized (this.lock) {
      // The running flag lets only one thread drain at a time. A second call made during draining
      // returns at once, and the first loop also picks up listeners added meanwhile.
      if (this.queue == null || this.running) {
        return;
      }

      this.running = true;
    }

    CompletionListener<ResultT> next;
    while (true) {
      synchronized (this.lock) {
        next = this.queue.poll();
        if (next == null) {
          this.running = false;
          return;
        }
      }

      // Called outside the lock, so other threads can add listeners while this one runs.
      next.onComplete(task);
    }
  }
}
