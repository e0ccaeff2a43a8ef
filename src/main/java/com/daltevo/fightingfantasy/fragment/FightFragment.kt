/*
 * Runs a fight screen: enemies are loaded through EnemyDao into a two-column grid, the player can
 * add enemies through a validated dialog, and each attack is resolved in a result dialog.
 * EnemyAdapter reports taps back through EnemyActionListener to attackEnemy and deleteEnemy.
 * Damage to an enemy is applied at once, and a killed enemy is deleted from the database and the
 * list. Damage to the player is queued in the dialog and applied only when one of its buttons is
 * pressed. soloFight decides whether the dialog closes after one exchange or steps through the
 * other enemies' counterattacks. Changed enemy stats stay in memory until onPause writes them
 * back.
 */
package com.daltevo.fightingfantasy.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import app.fight.ui.EnemyAdapter
import app.fight.ui.EnemyAdapter.EnemyActionListener
import app.ui.base.BaseCharacterFragment
import app.data.dao.EnemyDao
import app.game.core.model.Enemy
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.daltevo.fightingfantasy.R
import com.daltevo.fightingfantasy.database.FFRoomDatabase
import kotlinx.android.synthetic.main.fragment_fight.*

class FightFragment : BaseCharacterFragment(), EnemyActionListener {
    // The list passed to EnemyAdapter, so it is refilled and shrunk in place rather than replaced,
    // which keeps adapter notifications in step with it.
    private lateinit var enemyList: ArrayList<Enemy>
    // Set in onViewCreated; every DAO call goes through a safe call, so it is skipped while this
    // is null.
    private var enemyDao: EnemyDao? = null
    // When true, the result dialog shows one exchange and closes; when false, it pages through the
    // counterattacks of the other enemies.
    private var soloFight: Boolean = true

    private fun updateFightTypeLabel() {
        btn_fight_type.setText(when (soloFight) {
            true -> R.string.fight_solo_label
            false -> R.string.fight_group_label
        })
    }

    // Clamps negative stamina to zero as a side effect: stamina 1 hit for 2 becomes -1, is set to
    // 0, and both the display and later checks see 0.
    fun isPlayerDead(): Boolean {
        if (characterViewModel.getFightState().stamina <= ZERO) {
            characterViewModel.getFightState().stamina = ZERO
            return true
        }
        return false
    }

    // An extension so dialog code can call it on currentEnemy; a killed enemy leaves both the
    // database and the list, while a survivor only triggers a full refresh to show its new
    // stamina.
    fun Enemy.onEnemyDamaged() {
        if (this.stamina <= ZERO) {
            deleteEnemy(this)
        } else {
            this@FightFragment.rv_enemy_list.adapter?.notifyDataSetChanged()
        }
    }

    // Checks death first so stamina is clamped before it is shown; called whenever queued damage
    // or a luck result is applied.
    fun updateCharacterStats() {
        val character = characterViewModel.getFightState()
        if (isPlayerDead()) {
            tv_char_stamina.setText(R.string.dead_label)
        } else {
            tv_char_stamina.text = character.stamina.toString()
        }
        tv_char_skill.text = character.skill.toString()
        tv_char_luck.text = character.luck.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val ZERO = 0
    }

    fun showGameOver() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.apply {
            setTitle(R.string.game_over_title_label)
            setMessage(R.string.game_over_message)
            // The handler is empty because the dialog button dismisses the dialog by itself.
            setPositiveButton(R.string.close_label) { _, _ -> }
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_fight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCharacterStats()

        // Runs on every view creation, so the list is reloaded from the database each time the
        // view is rebuilt.
        val db: FFRoomDatabase = FFRoomDatabase.getDatabase(requireContext())
        enemyDao = db.enemyDao()
        enemyList = enemyDao?.getAllEnemies() as ArrayList<Enemy>

        rv_enemy_list.layoutManager =
                GridLayoutManager(context, 2)
        // Passing this fragment as listener routes enemy taps to attackEnemy and deleteEnemy.
        rv_enemy_list.adapter = this@FightFragment.enemyList?.let {
            EnemyAdapter(context, it, this@FightFragment)
        }

        // Toggle between a solo and a group fight
        btn_fight_type.setOnClickListener {
            // Group mode is entered only with more than one enemy: with 3 enemies solo becomes
            // false, with 0 or 1 it stays true; from group mode a press always returns to solo.
            soloFight = if (soloFight) enemyList.size <= 1 else true
            this.updateFightTypeLabel()
        }

        // Ask for a new enemy and store it
        fab_new_enemy.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.apply {
                setView(View.inflate(this@FightFragment.context, R.layout.dialog_new_enemy, null))
                setTitle(R.string.create_enemy_label)
                // Empty handlers just create the buttons; the real positive handler is set after
                // show so that failed validation leaves the dialog open.
                setPositiveButton(R.string.create_label) { _, _ -> }
                setNegativeButton(R.string.cancel_label) { _, _ -> }
            }

            val dialog: AlertDialog = builder.create()
            dialog.show()

            dialog.apply {
                // getButton works only after show(); replacing this listener stops the automatic
                // dismiss, so the dialog closes only through the explicit dismiss on success.
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    val enemyName: String = findViewById<TextInputEditText>(R.id.et_enemy_name).text.toString()
                    val enemySkill: String = findViewById<TextInputEditText>(R.id.et_enemy_skill).text.toString()
                    val enemyStamina: String = findViewById<TextInputEditText>(R.id.et_enemy_stamina).text.toString()
                    var hasError: Boolean = false

                    // All three checks run before deciding, so every bad field shows its error at
                    // once; a name of spaces only counts as empty.
                    if (enemyName.trim().isEmpty()) {
                        findViewById<TextInputLayout>(R.id.il_enemy_name).error = getString(R.string.error_empty_name)
                        hasError = true
                    }
                    // Blank input is checked first; zero, or text that is no Int (such as a number
                    // too large for one), is rejected like blank.
                    if (enemySkill.trim().isEmpty() || (enemySkill.toIntOrNull() ?: ZERO) == ZERO) {
                        findViewById<TextInputLayout>(R.id.il_enemy_skill).error = getString(R.string.error_empty_number)
                        hasError = true
                    }
                    if (enemyStamina.trim().isEmpty() || (enemyStamina.toIntOrNull() ?: ZERO) == ZERO) {
                        findViewById<TextInputLayout>(R.id.il_enemy_stamina).error = getString(R.string.error_empty_number)
                        hasError = true
                    }

                    if (!hasError) {
                        // toInt cannot throw here, because both strings already passed toIntOrNull
                        // with a non-zero result.
                        val enemy: Enemy = Enemy(enemyName, enemySkill.toInt(), enemyStamina.toInt())
                        enemyDao?.run { this.insertEnemy(enemy) }

                        // The list is reloaded from the DAO and refilled in the same instance the
                        // adapter holds, so it matches what was stored.
                        this@FightFragment.enemyList.clear()
                        this@FightFragment.enemyList.addAll(enemyDao?.getAllEnemies() as ArrayList<Enemy>)
                        this@FightFragment.rv_enemy_list.adapter?.notifyDataSetChanged()
                        this@apply.dismiss()
                    }
                }
                // These watchers repeat the submit rules on every keystroke and set the error to
                // null once the text is valid; null text falls to the else branch.
                findViewById<TextInputEditText>(R.id.et_enemy_name).addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {

                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        findViewById<TextInputLayout>(R.id.il_enemy_name).error = when (p0?.trim()?.isEmpty()) {
                            true -> getString(R.string.error_empty_name)
                            else -> null
                        }
                    }
                })
                findViewById<TextInputEditText>(R.id.et_enemy_skill).addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {

                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        findViewById<TextInputLayout>(R.id.il_enemy_skill).error = when (p0?.trim()?.isEmpty() == true || (p0?.toString()?.toIntOrNull() ?: ZERO) == ZERO) {
                            true -> getString(R.string.error_empty_number)
                            else -> null
                        }
                    }
                })
                findViewById<TextInputEditText>(R.id.et_enemy_stamina).addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {

                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        findViewById<TextInputLayout>(R.id.il_enemy_stamina).error = when (p0?.trim()?.isEmpty() == true || (p0?.toString()?.toIntOrNull() ?: ZERO) == ZERO) {
                            true -> getString(R.string.error_empty_number)
                            else -> null
                        }
                    }
                })
            }
        }
    }

    // Each side adds two dice rolls to its skill and a tie goes to the enemy: player skill 7
    // rolling 3+4 makes 14, enemy skill 8 rolling 2+3 makes 13, so the player hits and the enemy
    // loses 2 stamina.
    override fun attackEnemy(attackedEnemy: Enemy) {
        if (isPlayerDead()) {
            showGameOver()
            return
        }

        // playerHit decides whether luck adds to an attack or softens a wound, toPlayerDamage
        // holds damage not yet applied, and currentEnemy is the enemy the shown page is about.
        var playerHit: Boolean = false
        var toPlayerDamage: Int = 0
        var currentEnemy: Enemy = attackedEnemy

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.apply {
            setView(View.inflate(this@FightFragment.context, R.layout.dialog_fight_result, null))
            setTitle(R.string.fight_result_label)

            // Each side adds two dice rolls to its skill
            val characterSkill: Int = characterViewModel.getFightState().skill + (1..6).random() + (1..6).random()
            val enemySkill: Int = currentEnemy.skill + (1..6).random() + (1..6).random()
            if (characterSkill > enemySkill) {
                setMessage(getString(R.string.damage_to_enemy_label))
                playerHit = true
                // Applied at once, so a killed enemy is already gone from enemyList before the
                // dialog appears.
                currentEnemy.stamina -= 2
                currentEnemy.onEnemyDamaged()
            } else {
                setMessage(getString(R.string.damage_to_player_label))
                // Only queued, so a luck test can still change it before a button applies it.
                toPlayerDamage -= 2
            }

            setPositiveButton(getString(if (soloFight) R.string.close_label else R.string.next_label)) { _, _ -> }
            setNegativeButton(if (soloFight) "" else getString(R.string.skip_label)) { _, _ -> }
        }

        val dialog: AlertDialog = builder.create()
        dialog.apply {
            // Back presses and outside touches are blocked because queued damage is applied only
            // in the button handlers.
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            // The custom view and buttons can only be looked up after show().
            show()

            // No luck attack is offered against an enemy that has already died.
            if (currentEnemy.stamina <= ZERO) findViewById<Button>(R.id.btn_use_luck).visibility = View.INVISIBLE

            if (!soloFight) {
                // Index into enemyList of the next enemy to counterattack; the attacked enemy is
                // stepped over.
                var pos = 0
                // Skipping lets all remaining enemies strike back at once
                getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                    // The shown page's pending damage is applied before the rest strike back.
                    characterViewModel.getFightState().stamina += toPlayerDamage
                    val currentEnemy: Enemy = attackedEnemy
                    // Every enemy from pos onward except the attacked one strikes if
                    // isStrongerThan holds: with queued -2 and two such enemies left, the player
                    // loses 6.
                    for (j in pos until enemyList.size) {
                        if (enemyList[j] != currentEnemy) {
                            if (enemyList[j].isStrongerThan(characterViewModel.getFightState().skill)) characterViewModel.getFightState().stamina -= 2
                        }
                    }
                    this.dismiss()
                    updateCharacterStats()
                }
                // Each press shows the counter-attack of the next enemy
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    // Applies and clears the previous page's damage, then clears playerHit so any
                    // later luck use defends.
                    characterViewModel.getFightState().stamina += toPlayerDamage
                    toPlayerDamage = ZERO
                    updateCharacterStats()
                    playerHit = false
                    if (pos < enemyList.size) {
                        if (enemyList[pos] == attackedEnemy) {
                            if (enemyList[pos] == enemyList.last()) dismiss() else pos++
                        }
                        // With [A, B, C] and B attacked: the first Next shows A and moves pos to
                        // 1, the second skips B to show C and relabels to Close, and the third
                        // finds pos 3 past the end and dismisses.
                        if (enemyList[pos] == enemyList.last() || (pos == enemyList.size - 2 && enemyList.last() == attackedEnemy)) {
                            getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.close_label)
                            getButton(AlertDialog.BUTTON_NEGATIVE).visibility = View.INVISIBLE
                        }
                        // Shown again, while luck is left, because an earlier page may have hidden it.
                        findViewById<Button>(R.id.btn_use_luck).visibility = if (characterViewModel.getFightState().luck > ZERO) View.VISIBLE else View.INVISIBLE
                        currentEnemy = enemyList[pos]
                        // A strong enemy queues 2 damage; otherwise nothing is queued and the luck
                        // button is hidden, since there is nothing to soften.
                        if (currentEnemy.isStrongerThan(characterViewModel.getFightState().skill)) {
                            setMessage(getString(R.string.damage_to_player_label))
                            toPlayerDamage -= 2
                        } else {
                            findViewById<Button>(R.id.btn_use_luck).visibility = View.INVISIBLE
                            setMessage(getString(R.string.damage_to_player_miss))
                        }
                        setTitle(currentEnemy.name)
                        pos++
                    } else {
                        this.dismiss()
                    }
                }
            } else {
                // Solo fights apply the single queued damage and close.
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    characterViewModel.getFightState().stamina += toPlayerDamage
                    this.dismiss()
                    updateCharacterStats()
                }
            }

            // Luck is checked once, when the dialog is built; with none left the button stays
            // hidden on every page.
            if (characterViewModel.getFightState().luck > ZERO) {
                findViewById<Button>(R.id.btn_use_luck).setOnClickListener {
                    findViewById<Button>(R.id.btn_use_luck).visibility = View.INVISIBLE
                    // Lucky attacks deal 2 more, 4 in all; unlucky ones give back 1, so the enemy
                    // nets -1. When defending, lucky turns queued -2 into -1 and unlucky into -3.
                    if (playerHit) {
                        if (characterViewModel.getFightState().testLuck()) {
                            setMessage(getString(R.string.damage_luck_attack_hit))
                            currentEnemy.stamina -= 2
                        } else {
                            setMessage(getString(R.string.damage_luck_attack_miss))
                            currentEnemy.stamina++
                        }
                        currentEnemy.onEnemyDamaged()
                    } else {
                        if (characterViewModel.getFightState().testLuck()) {
                            setMessage(getString(R.string.damage_luck_defense_miss))
                            toPlayerDamage++
                        } else {
                            setMessage(getString(R.string.damage_luck_defense_hit))
                            toPlayerDamage--
                        }
                    }
                    updateCharacterStats()
                }
            } else {
                findViewById<Button>(R.id.btn_use_luck).visibility = View.INVISIBLE
            }

            // Runs on every way the dialog closes, so the fight type falls back to solo once one
            // enemy remains, and death is reported after the final damage is applied.
            setOnDismissListener {
                if (!soloFight && enemyList.size == 1) {
                    soloFight = true
                    updateFightTypeLabel()
                }
                if (isPlayerDead()) {
                    showGameOver()
                }
            }
        }
    }

    // The removed item is reported first, then every later position is marked changed, since those
    // items all moved up one place.
    override fun deleteEnemy(enemy: Enemy) {
        enemyDao?.run { this.deleteEnemy(enemy) }
        val index: Int = enemyList.indexOf(enemy)
        enemyList.removeAt(index)
        rv_enemy_list.adapter?.notifyItemRangeRemoved(index, 1)
        rv_enemy_list.adapter?.notifyItemRangeChanged(index, enemyList.size)
    }

    // Stamina changes from fights touch only the in-memory enemies, so they reach the database
    // only here.
    override fun onPause() {
        super.onPause()
        enemyList.forEach { enemy ->
            enemyDao?.updateEnemy(enemy)
        }
    }
}
