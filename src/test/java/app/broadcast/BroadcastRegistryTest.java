/*
 * Checks that a BroadcastRegistry registers one receiver, reuses it on later updates, passes each
 * broadcast to its listeners, and drops the receiver once no listeners remain.
 */
package app.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastRegistryTest {
  private static final String ACTION = "app.broadcast.TEST";

  /** The caller's part: turns each broadcast into a state for the listeners. */
  static final class ActionRegistry extends BroadcastRegistry<String> {
    /**
     * The listener state is the intent's action string, so each delivery adds ACTION to the test's
     * list.
     */
    ActionRegistry(Context context) {
      super(new f.b.a.b.a.d.a(), new IntentFilter(ACTION), context);
    }

    @Override
    public void onBroadcast(Context context, Intent intent) {
      notifyListeners(intent.getAction());
    }
  }

  @Test
  public void registersOnceForwardsNotifiesAndUnregisters() {
    Application app = RuntimeEnvironment.getApplication();
    ActionRegistry registry = new ActionRegistry(app);
    List<String> heard = new ArrayList<>();
    registry.listeners.add(heard::add);
    // This listener removes itself while it is being notified, which shows that notification
    // tolerates listeners changing during the pass.
    registry.listeners.add(new StateListener<String>() {
      @Override
      public void onStateChanged(String state) {
        heard.add("leaving");
        registry.listeners.remove(this);
      }
    });

    registry.updateRegistration();
    BroadcastForwarder receiver = registry.receiver;
    // A second update while listeners remain must reuse the existing receiver and leave only one
    // registration in place.
    registry.updateRegistration();
    assertSame(receiver, registry.receiver);
    assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(ACTION)).size());

    app.sendBroadcast(new Intent(ACTION));
    // The broadcast is delivered through the main looper, so nothing is heard until the looper is
    // idled.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, heard.size());
    // Both listeners ran once each, and only the self-removing one is gone afterwards.
    assertEquals(1, registry.listeners.size());

    registry.listeners.clear();
    // With the listener list empty, the update unregisters and clears the receiver, so a later
    // broadcast adds nothing to the two entries already heard.
    registry.updateRegistration();
    assertNull(registry.receiver);
    app.sendBroadcast(new Intent(ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, heard.size());
  }
}
