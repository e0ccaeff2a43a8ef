/*
 * Callback interface that receives each new state value that a registry publishes to its
 * listeners.
 */
package app.broadcast;

public interface StateListener<StateT> {
  void onStateChanged(StateT state);
}
