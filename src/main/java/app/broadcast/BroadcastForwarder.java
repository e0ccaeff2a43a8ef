/*
 * Android broadcast receiver that hands every received intent, together with its context, straight
 * to the owning registry's onBroadcast.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BroadcastForwarder extends BroadcastReceiver {
  public final BroadcastRegistry registry;

  public BroadcastForwarder(BroadcastRegistry registry) {
    super();
    this.registry = registry;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    this.registry.onBroadcast(context, intent);
  }
}
