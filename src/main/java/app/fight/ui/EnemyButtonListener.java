/*
 * Sends a click on an enemy row's button to the adapter's listener, using the action and position
 * fixed when the listener was built.
 */
package app.fight.ui;

import android.view.View;

/** Click handler for an enemy row: 0 attacks the enemy at the position, 1 deletes it. */
public final class EnemyButtonListener implements View.OnClickListener {
    public final int action;
    public final int position;
    public final EnemyAdapter adapter;

    public EnemyButtonListener(int action, int position, EnemyAdapter adapter) {
        this.action = action;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The enemy is looked up only at click time, so the position must still index
                // adapter.enemies when the click happens.
                adapter.listener.attackEnemy(adapter.enemies.get(position));
                return;
            case 1:
                adapter.listener.deleteEnemy(adapter.enemies.get(position));
                return;
            default:
                throw null;
        }
    }
}
