/*
 * Shows enemies in a RecyclerView, one row per enemy with its name, skill and stamina, plus an
 * attack button and a delete button. onCreateViewHolder inflates a row and wraps it in an
 * EnemyViewHolder, which finds its views once. onBindViewHolder fills that holder from the enemy
 * at the given position and wires both buttons to an EnemyButtonListener. The adapter keeps the
 * caller's list itself, so the caller's changes show up once the adapter is told to refresh.
 */
package app.fight.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltevo.fightingfantasy.R;

import app.game.core.model.Enemy;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Adapter data class to manage a list of enemies to fight with
 */
public final class EnemyAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<Enemy> enemies;
    public final EnemyActionListener listener;

    @Override
    public int getItemCount() {
        // The count is read from the shared list each time, so it matches whatever the list holds
        // now.
        return this.enemies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast works because onCreateViewHolder only ever creates EnemyViewHolder instances.
        EnemyViewHolder vh = (EnemyViewHolder)holder;
        Intrinsics.checkNotNullParameter(vh, "holder");
        vh.nameView.setText((this.enemies.get(position)).name);
        // Numbers are turned into strings first, because TextView.setText given an int would look
        // it up as a string resource ID.
        vh.skillView.setText(String.valueOf((this.enemies.get(position)).skill));
        vh.staminaView.setText(String.valueOf((this.enemies.get(position)).stamina));
        // The first argument picks the button: 0 for attack, 1 for delete; the position is fixed
        // as of this bind.
        vh.attackButton.setOnClickListener((new EnemyButtonListener(0, position, this)));
        vh.deleteButton.setOnClickListener((new EnemyButtonListener(1, position, this)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row takes its layout parameters from parent but is not attached to it, since
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_enemy, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(cont…tem_enemy, parent, false)");
        return new EnemyAdapter.EnemyViewHolder(itemView);
    }

    /**
     * The context is kept for inflating rows; a null enemyList or fightInterface makes the checks
     * throw a NullPointerException.
     */
    public EnemyAdapter(Context context, ArrayList<Enemy> enemyList, EnemyActionListener fightInterface) {
        super();
        Intrinsics.checkNotNullParameter(enemyList, "enemyList");
        Intrinsics.checkNotNullParameter(fightInterface, "fightInterface");
        this.context = context;
        this.enemies = enemyList;
        this.listener = fightInterface;
    }

    /**
     * A RecyclerView holder for a view containing information about an enemy.
     */
    public static final class EnemyViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public final TextView skillView;

        public final TextView staminaView;

        public final Button attackButton;

        public final ImageButton deleteButton;

        /**
         * Looks up each child view once per holder, so binding never searches the row again; each
         * ID must exist in the row layout, or its check throws.
         */
        public EnemyViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            TextView textView = (TextView)v.findViewById(R.id.tv_enemy_name);
            Intrinsics.checkNotNullExpressionValue(textView, "v.tv_enemy_name");
            this.nameView = textView;
            textView = (TextView)v.findViewById(R.id.tv_enemy_skill);
            Intrinsics.checkNotNullExpressionValue(textView, "v.tv_enemy_skill");
            this.skillView = textView;
            textView = (TextView)v.findViewById(R.id.tv_enemy_stamina);
            Intrinsics.checkNotNullExpressionValue(textView, "v.tv_enemy_stamina");
            this.staminaView = textView;
            Button button = (Button)v.findViewById(R.id.btn_attack_enemy);
            Intrinsics.checkNotNullExpressionValue(button, "v.btn_attack_enemy");
            this.attackButton = button;
            ImageButton imageButton = (ImageButton)v.findViewById(R.id.ib_delete_enemy);
            Intrinsics.checkNotNullExpressionValue(imageButton, "v.ib_delete_enemy");
            this.deleteButton = imageButton;
        }
    }

    /**
     * The adapter's owner supplies this through the constructor, and the adapter keeps it in
     * listener.
     */
    public interface EnemyActionListener {
        void attackEnemy(Enemy enemy);

        void deleteEnemy(Enemy enemy);
    }
}
