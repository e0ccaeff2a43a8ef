/*
 * Checks FFRoomDatabase against real SQLite files under Robolectric. It covers singleton reuse,
 * including callers that wait on the first build, and character and enemy inserts, reads, updates
 * and deletes that survive a reopen. It also covers how mismatched files behave: a wrong identity
 * hash or wrong tables fail on open, while a file with the matching hash opens and fails only when
 * a missing column is read.
 */
package com.daltevo.fightingfantasy.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.data.dao.CharacterDaoImpl;
import app.data.dao.EnemyDao;
import app.game.core.model.Character;
import app.game.core.model.Enemy;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FFRoomDatabaseTest {
  /**
   * Each test gets the Robolectric application as its context, and the database file lives under
   * its databases path.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void freshDatabase() {
    // Clearing the cached singleton forces each test to open its database again.
    FFRoomDatabase.instance = null;
  }

  @Test
  public void charactersAreInsertedReadAndUpdated() {
    FFRoomDatabase db = FFRoomDatabase.Companion.getDatabase(context);
    // A second call must return the cached instance, not build another.
    assertSame(db, FFRoomDatabase.Companion.getDatabase(context));
    CharacterDaoImpl dao = (CharacterDaoImpl) db.characterDao();
    Character character = new Character();
    character.name = "Hero";
    character.heroPic = 5;
    character.skill = 11;
    character.maxSkill = 12;
    character.stamina = 20;
    character.maxStamina = 22;
    character.luck = 9;
    character.maxLuck = 10;
    character.equipment = "sword";
    character.journal = "page 1";
    character.provision = 3;
    character.gold = 7;
    // Inserting through the generated adapter skips the DAO's own method, so no main-thread check
    // runs here.
    dao.__insertionAdapterOfCharacter.insert(character);

    Character stored = dao.getAllCharacters().get(0);
    assertTrue(stored.id > 0);
    // describe joins every stored field with spaces, so one comparison covers all columns at once.
    assertEquals("Hero 5 11 12 20 22 9 10 sword page 1 3 7", describe(stored));

    stored.stamina = 4;
    stored.journal = "page 2";
    dao.__db.beginTransaction();
    try {
      // The update adapter returns the number of rows it changed, and 1 means the row was matched
      // by its id.
      assertEquals(1, dao.__updateAdapterOfCharacter.handle(stored));
      dao.__db.setTransactionSuccessful();
    } finally {
      dao.__db.endTransaction();
    }
    // Dropping the singleton makes the reread come from the file, so the updated stamina and
    // journal are proven to be persisted.
    FFRoomDatabase.instance = null;
    List<Character> reread = ((CharacterDaoImpl) FFRoomDatabase.Companion.getDatabase(context).characterDao()).getAllCharacters();
    assertEquals(1, reread.size());
    assertEquals("Hero 5 11 12 4 22 9 10 sword page 2 3 7", describe(reread.get(0)));
  }

  @Test
  public void callersWaitingOnTheFirstBuildGetTheSameDatabase() throws Exception {
    FFRoomDatabase[] built = new FFRoomDatabase[2];
    Thread[] callers = new Thread[2];
    // The test holds the Companion's lock, and the loop below waits until both callers are
    // BLOCKED, which happens only when getDatabase locks that same object.
    synchronized (FFRoomDatabase.Companion) {
      for (int i = 0; i < 2; i++) {
        int slot = i;
        callers[i] = new Thread(() -> built[slot] = FFRoomDatabase.Companion.getDatabase(context));
        callers[i].start();
      }
      for (Thread caller : callers) {
        while (caller.getState() != Thread.State.BLOCKED) {
          Thread.sleep(1);
        }
      }
    }
    // After the lock is released, one caller builds the database and the other must find it
    // already cached.
    for (Thread caller : callers) {
      caller.join();
    }
    assertNotNull(built[0]);
    assertSame(built[0], built[1]);
    assertSame(built[0], FFRoomDatabase.instance);
  }

  private static String describe(Character c) {
    return c.name + " " + c.heroPic + " " + c.skill + " " + c.maxSkill + " " + c.stamina + " " + c.maxStamina + " "
        + c.luck + " " + c.maxLuck + " " + c.equipment + " " + c.journal + " " + c.provision + " " + c.gold;
  }

  @Test
  public void enemiesAreInsertedReadUpdatedAndDeleted() {
    EnemyDao dao = FFRoomDatabase.Companion.getDatabase(context).enemyDao();
    dao.insertEnemy(new Enemy("Orc", 6, 5));
    dao.insertEnemy(new Enemy("Troll", 9, 12));
    List<Enemy> enemies = dao.getAllEnemies();
    assertEquals(2, enemies.size());
    Enemy troll = enemies.get(1);
    assertEquals("Troll", troll.name);
    assertEquals(9, troll.skill);
    // Ids come from the database and increase in insert order, so the Troll's id is higher than
    // the Orc's.
    assertTrue(troll.id > enemies.get(0).id);

    troll.stamina = 3;
    dao.updateEnemy(troll);
    // The delete matches on the entity's id, which is why the rows come from the read and not from
    // new objects.
    dao.deleteEnemy(enemies.get(0));
    enemies = dao.getAllEnemies();
    assertEquals(1, enemies.size());
    assertEquals(troll.id, enemies.get(0).id);
    assertEquals(3, enemies.get(0).stamina);
  }

  @Test
  public void filesThatDoNotMatchFailToOpenOrToRead() {
    SQLiteDatabase file = file();
    file.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)");
    file.execSQL("INSERT INTO room_master_table VALUES (42, 'another schema')");
    file.close();
    // A room_master_table whose hash does not match makes the open throw, with a message that asks
    // the caller to verify the data integrity.
    String message = assertThrows(IllegalStateException.class, () -> FFRoomDatabase.Companion.getDatabase(context)).getMessage();
    assertTrue(message, message.contains("verify the data integrity"));

    file = file();
    // Without the master table, the tables themselves are checked, so a character_table with only
    // two columns fails with an Expected and Found listing.
    file.execSQL("DROP TABLE room_master_table");
    file.execSQL("CREATE TABLE character_table (id INTEGER PRIMARY KEY, name TEXT)");
    file.close();
    message = assertThrows(IllegalStateException.class, () -> FFRoomDatabase.Companion.getDatabase(context)).getMessage();
    assertTrue(message, message.contains("character_table") && message.contains("Expected") && message.contains("Found"));

    // A file without room_master_table whose tables match opens.
    FFRoomDatabase.instance = null;
    // The file is deleted first so that Room creates a complete schema, and the master table is
    // then dropped to test opening from the tables alone.
    context.deleteDatabase("ff_database");
    FFRoomDatabase.Companion.getDatabase(context).database().execSQL("DROP TABLE room_master_table");
    FFRoomDatabase.instance = null;
    FFRoomDatabase.Companion.getDatabase(context);

    // A file with the right hash is opened as it is, so a missing column shows only when read.
    FFRoomDatabase.instance = null;
    context.deleteDatabase("ff_database");
    file = file();
    file.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)");
    file.execSQL("INSERT INTO room_master_table VALUES (42, '2c913c8c7185e92f837d3d600c518a46')");
    file.execSQL("CREATE TABLE enemy_table (id INTEGER PRIMARY KEY, name TEXT)");
    file.close();
    EnemyDao dao = FFRoomDatabase.Companion.getDatabase(context).enemyDao();
    // Reading rows whose cursor lacks an expected column throws IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, dao::getAllEnemies);
  }

  private SQLiteDatabase file() {
    SQLiteDatabase file = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("ff_database"), null);
    // The raw file is stamped with version 1 before Room opens it, so every case is decided by the
    // hash or table checks.
    file.setVersion(1);
    return file;
  }
}
