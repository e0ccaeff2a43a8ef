/*
 * Executor that runs each command right away on the calling thread, before execute returns.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
  public DirectExecutor() {
    super();
  }

  @Override
  public final void execute(Runnable command) {
    command.run();
  }
}
