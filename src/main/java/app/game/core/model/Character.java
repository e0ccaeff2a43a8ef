/*
 * Holds a player character's current and maximum stats and its gear, and runs the luck test that
 * spends luck.
 */
package app.game.core.model;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * The player's character, stored in character_table.
 */
public final class Character {
  public int id;
  public String name = "";
  public int heroPic;
  public int skill;
  public int maxSkill;
  public int stamina;
  public int maxStamina;
  public int luck;
  public int maxLuck;
  public String equipment = "";
  public String journal = "";
  public int provision;
  public int gold;

  /**
   * Rolls two dice: lucky when the total is at most the current luck. Every test, lucky or not,
   * costs one point of luck.
   */
  public final boolean testLuck() {
    // IntRange is inclusive, so each die gives 1 to 6 and the total gives 2 to 12; with luck 7, a
    // total of 7 is lucky and a total of 8 is not.
    int roll = RangesKt.random(new IntRange(1, 6), Random.Default) + RangesKt.random(new IntRange(1, 6), Random.Default);
    boolean lucky = roll <= luck;
    // The decrement comes after the comparison, so the test uses the luck held before the cost,
    // and nothing here stops luck from going below zero.
    luck--;
    return lucky;
  }
}
