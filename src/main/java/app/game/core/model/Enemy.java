/*
 * Holds an enemy's name, skill and stamina, and rolls one round of combat against a character's
 * skill.
 */
package app.game.core.model;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * An enemy of the fight screen, stored in enemy_table.
 */
public final class Enemy {
  public int id;
  public String name;
  public int skill;
  public int stamina;

  public Enemy(String name, int skill, int stamina) {
    this.name = name;
    this.skill = skill;
    this.stamina = stamina;
  }

  /**
   * Each side adds two dice to its skill, as attackEnemy rolls them; true when the enemy's total is
   * higher. Ties go to the character.
   */
  public final boolean isStrongerThan(int characterSkill) {
    // Each side's dice are rolled fresh on every call, so two calls with the same skills can give
    // different answers.
    int enemyTotal = skill + RangesKt.random(new IntRange(1, 6), Random.Default) + RangesKt.random(new IntRange(1, 6), Random.Default);
    int characterTotal = characterSkill + RangesKt.random(new IntRange(1, 6), Random.Default) + RangesKt.random(new IntRange(1, 6), Random.Default);
    // With enemy skill 8 and character skill 9, rolls of 3+5 and 4+3 give 16 against 16, and the
    // strict comparison returns false.
    return enemyTotal > characterTotal;
  }
}
