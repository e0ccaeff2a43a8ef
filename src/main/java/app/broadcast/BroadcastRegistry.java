/*
 * Keeps a set of state listeners and registers one shared receiver with the application context
 * only while it is needed. Callers change the listeners or the registered flag, then call
 * updateRegistration to register or unregister a BroadcastForwarder. Subclasses turn each received
 * intent into a state in onBroadcast and pass it to notifyListeners.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class BroadcastRegistry<StateT> {
  public final f.b.a.b.a.d.a source;
  public final Context appContext;
  public final IntentFilter filter;
  //register to listen for state change
  public final Set<StateListener<StateT>> listeners;
  public BroadcastForwarder receiver;
  public volatile boolean registered;

  public BroadcastRegistry(f.b.a.b.a.d.a stateSource,
      IntentFilter intentFilter, Context context) {
    this.listeners = new HashSet<>();
    this.receiver = null;
    this.registered = false;
    this.source = stateSource;
    this.filter = intentFilter;
    // The application context keeps the receiver from being tied to a short-lived component; when
    // it is null, the given context is used instead.
    Context applicationContext = context.getApplicationContext();
    if (applicationContext == null) {
      applicationContext = context;
    }

    this.appContext = applicationContext;
  }

  public abstract void onBroadcast(Context context, Intent intent);

  public final void updateRegistration() {
    // Registers at most once: an existing receiver is kept, so repeated calls never register
    // twice.
    if (this.registered || !this.listeners.isEmpty()) {
      if (this.receiver == null) {
        this.receiver = new BroadcastForwarder(this);
        this.appContext.registerReceiver(this.receiver, this.filter);
      }
    }

    // Unregisters only when the flag is false and no listener remains, then clears receiver so a
    // later call can register again.
    if (!this.registered && this.listeners.isEmpty() && this.receiver != null) {
      this.appContext.unregisterReceiver(this.receiver);
      this.receiver = null;
    }
  }

  public final synchronized void notifyListeners(StateT state) {
    // Iterates over a copy, so a listener may add or remove listeners during its callback without
    // breaking the loop.
    Iterator iterator = (new HashSet(this.listeners)).iterator();
    while (iterator.hasNext()) {
      StateListener listener = (StateListener) iterator.next();
      listener.onStateChanged(state);
    }
  }
}
