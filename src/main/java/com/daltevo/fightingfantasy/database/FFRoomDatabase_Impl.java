/*
 * Supplies the concrete database behind FFRoomDatabase. It tells Room how to create the two game
 * tables, how to check that an existing file still matches them and which tables to watch for
 * changes, and it hands out one DAO of each kind. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. The open helper runs createAllTables on a
 * fresh file and onValidateSchema on an existing one. The DAO getters share this object's lock and
 * cache their result in volatile fields, so each DAO is built at most once per database object.
 */
package com.daltevo.fightingfantasy.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.CharacterDao;
import app.data.dao.CharacterDaoImpl;
import app.data.dao.EnemyDao;
import app.data.dao.EnemyDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FFRoomDatabase_Impl extends FFRoomDatabase {
  /**
   * Filled on the first characterDao() call; volatile so a thread that skips the lock still sees a
   * fully built DAO.
   */
  public volatile CharacterDao _characterDao;

  /**
   * Plays the same lazy, lock-guarded role as _characterDao, for enemyDao().
   */
  public volatile EnemyDao _enemyDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version. The first string after the delegate is
    // the identity hash and must equal the one written in createAllTables; the second is the
    // legacy hash.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row, and IF NOT EXISTS keeps
        // a rerun from failing on a file that already has the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `character_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `heroPic` INTEGER NOT NULL, `skill` INTEGER NOT NULL, `maxSkill` INTEGER NOT NULL, `stamina` INTEGER NOT NULL, `maxStamina` INTEGER NOT NULL, `luck` INTEGER NOT NULL, `maxLuck` INTEGER NOT NULL, `equipment` TEXT NOT NULL, `journal` TEXT NOT NULL, `provision` INTEGER NOT NULL, `gold` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enemy_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `skill` INTEGER NOT NULL, `stamina` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at that fixed id, so the stored hash is overwritten
        // rather than duplicated; Room compares it with the identity hash when it opens the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c913c8c7185e92f837d3d600c518a46')");
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // These expected columns must mirror the CREATE statement above. Each column gives its
        // name, SQL type, not-null flag, primary-key position (1 only for id, 0 elsewhere),
        // default value and an origin flag. Changing one side without the other makes validation
        // fail.
        final HashMap<String, TableInfo.Column> _columnsCharacterTable = new HashMap<String, TableInfo.Column>(13);
        _columnsCharacterTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCharacterTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCharacterTable.put("heroPic", new TableInfo.Column("heroPic", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("skill", new TableInfo.Column("skill", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("maxSkill", new TableInfo.Column("maxSkill", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("stamina", new TableInfo.Column("stamina", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("maxStamina", new TableInfo.Column("maxStamina", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("luck", new TableInfo.Column("luck", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("maxLuck", new TableInfo.Column("maxLuck", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("equipment", new TableInfo.Column("equipment", "TEXT", true, 0, null, 1));
        _columnsCharacterTable.put("journal", new TableInfo.Column("journal", "TEXT", true, 0, null, 1));
        _columnsCharacterTable.put("provision", new TableInfo.Column("provision", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("gold", new TableInfo.Column("gold", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCharacterTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCharacterTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCharacterTable = new TableInfo("character_table", _columnsCharacterTable, _foreignKeysCharacterTable, _indicesCharacterTable);
        final TableInfo _existingCharacterTable = TableInfo.read(_db, "character_table");
        // TableInfo equality also covers foreign keys and indices, so an extra index in the file
        // counts as a mismatch just as a missing column does. Checking stops at the first table
        // that differs, before enemy_table is read.
        if (! _infoCharacterTable.equals(_existingCharacterTable)) {
          return new RoomOpenHelper.ValidationResult(false, "character_table(com.daltevo.fightingfantasy.object.Character).\n"
                  + " Expected:\n" + _infoCharacterTable + "\n"
                  + " Found:\n" + _existingCharacterTable);
        }
        final HashMap<String, TableInfo.Column> _columnsEnemyTable = new HashMap<String, TableInfo.Column>(4);
        _columnsEnemyTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEnemyTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsEnemyTable.put("skill", new TableInfo.Column("skill", "INTEGER", true, 0, null, 1));
        _columnsEnemyTable.put("stamina", new TableInfo.Column("stamina", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnemyTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnemyTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnemyTable = new TableInfo("enemy_table", _columnsEnemyTable, _foreignKeysEnemyTable, _indicesEnemyTable);
        final TableInfo _existingEnemyTable = TableInfo.read(_db, "enemy_table");
        if (! _infoEnemyTable.equals(_existingEnemyTable)) {
          return new RoomOpenHelper.ValidationResult(false, "enemy_table(com.daltevo.fightingfantasy.object.Enemy).\n"
                  + " Expected:\n" + _infoEnemyTable + "\n"
                  + " Found:\n" + _existingEnemyTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2c913c8c7185e92f837d3d600c518a46", "c35a5fc4a0457791be20bcaa8b8219ea");
    final Context _context = config.context;
    final String _name = config.name;
    // The context is checked before the factory is asked for a helper, so a configuration without
    // a context fails here.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only writes to these two table names notify
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "character_table","enemy_table");
  }

  @Override
  public CharacterDao characterDao() {
    if (_characterDao != null) {
      return _characterDao;
    } else {
      // Both DAO getters lock the same object. The inner null check stops a thread that waited on
      // the lock from building a second DAO.
      synchronized(this) {
        if(_characterDao == null) {
          _characterDao = new CharacterDaoImpl(this);
        }
        return _characterDao;
      }
    }
  }

  @Override
  public EnemyDao enemyDao() {
    if (_enemyDao != null) {
      return _enemyDao;
    } else {
      synchronized(this) {
        if(_enemyDao == null) {
          _enemyDao = new EnemyDaoImpl(this);
        }
        return _enemyDao;
      }
    }
  }
}
