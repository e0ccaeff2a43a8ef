package com.daltevo.fightingfantasy.database;

import android.content.Context;

import app.data.dao.CharacterDao;
import app.data.dao.CharacterDaoImpl;
import app.data.dao.EnemyDao;
import app.data.dao.EnemyDaoImpl;

import e.s.f_2;
import e.s.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FFRoomDatabase_Impl extends FFRoomDatabase {
  public volatile CharacterDao _characterDao;

  public volatile EnemyDao _enemyDao;

  @Override
  public e.u.a.c e(e.s.a config) {
    // The hash stored in room_master_table at id 42 is the same string passed as the first hash
    // argument to this helper; change both together with the schema.
    final h_2 _openHelper = new h_2(config, new h_2.a(1) {
      @Override
      public void a(e.u.a.b _db) {
        ((e.u.a.f.a) _db).d.execSQL("CREATE TABLE IF NOT EXISTS `character_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `heroPic` INTEGER NOT NULL, `skill` INTEGER NOT NULL, `maxSkill` INTEGER NOT NULL, `stamina` INTEGER NOT NULL, `maxStamina` INTEGER NOT NULL, `luck` INTEGER NOT NULL, `maxLuck` INTEGER NOT NULL, `equipment` TEXT NOT NULL, `journal` TEXT NOT NULL, `provision` INTEGER NOT NULL, `gold` INTEGER NOT NULL)");
        ((e.u.a.f.a) _db).d.execSQL("CREATE TABLE IF NOT EXISTS `enemy_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `skill` INTEGER NOT NULL, `stamina` INTEGER NOT NULL)");
        ((e.u.a.f.a) _db).d.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((e.u.a.f.a) _db).d.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c913c8c7185e92f837d3d600c518a46')");
      }

      @Override
      public h_2.b b(e.u.a.b _db) {
        // Each column entry must stay in step with the CREATE TABLE text above: same names, types
        // and NOT NULL. Only id passes 1 where the others pass 0, matching its PRIMARY KEY.
        final HashMap<String, e.s.m.c.a> _columnsCharacterTable = new HashMap<String, e.s.m.c.a>(13);
        _columnsCharacterTable.put("id", new e.s.m.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsCharacterTable.put("name", new e.s.m.c.a("name", "TEXT", true, 0, null, 1));
        _columnsCharacterTable.put("heroPic", new e.s.m.c.a("heroPic", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("skill", new e.s.m.c.a("skill", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("maxSkill", new e.s.m.c.a("maxSkill", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("stamina", new e.s.m.c.a("stamina", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("maxStamina", new e.s.m.c.a("maxStamina", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("luck", new e.s.m.c.a("luck", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("maxLuck", new e.s.m.c.a("maxLuck", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("equipment", new e.s.m.c.a("equipment", "TEXT", true, 0, null, 1));
        _columnsCharacterTable.put("journal", new e.s.m.c.a("journal", "TEXT", true, 0, null, 1));
        _columnsCharacterTable.put("provision", new e.s.m.c.a("provision", "INTEGER", true, 0, null, 1));
        _columnsCharacterTable.put("gold", new e.s.m.c.a("gold", "INTEGER", true, 0, null, 1));
        final HashSet<e.s.m.c.b> _foreignKeysCharacterTable = new HashSet<e.s.m.c.b>(0);
        final HashSet<e.s.m.c.d_2> _indicesCharacterTable = new HashSet<e.s.m.c.d_2>(0);
        final e.s.m.c _infoCharacterTable = new e.s.m.c("character_table", _columnsCharacterTable, _foreignKeysCharacterTable, _indicesCharacterTable);
        final e.s.m.c _existingCharacterTable = e.s.m.c.a(_db, "character_table");
        // On a mismatch the result is false with both the expected and found descriptions, and
        // enemy_table is not checked at all.
        if (! _infoCharacterTable.equals(_existingCharacterTable)) {
          return new h_2.b(false, "character_table(com.daltevo.fightingfantasy.object.Character).\n"
                  + " Expected:\n" + _infoCharacterTable + "\n"
                  + " Found:\n" + _existingCharacterTable);
        }
        // Same check for enemy_table; its four columns must match the second CREATE TABLE
        // statement.
        final HashMap<String, e.s.m.c.a> _columnsEnemyTable = new HashMap<String, e.s.m.c.a>(4);
        _columnsEnemyTable.put("id", new e.s.m.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsEnemyTable.put("name", new e.s.m.c.a("name", "TEXT", true, 0, null, 1));
        _columnsEnemyTable.put("skill", new e.s.m.c.a("skill", "INTEGER", true, 0, null, 1));
        _columnsEnemyTable.put("stamina", new e.s.m.c.a("stamina", "INTEGER", true, 0, null, 1));
        final HashSet<e.s.m.c.b> _foreignKeysEnemyTable = new HashSet<e.s.m.c.b>(0);
        final HashSet<e.s.m.c.d_2> _indicesEnemyTable = new HashSet<e.s.m.c.d_2>(0);
        final e.s.m.c _infoEnemyTable = new e.s.m.c("enemy_table", _columnsEnemyTable, _foreignKeysEnemyTable, _indicesEnemyTable);
        final e.s.m.c _existingEnemyTable = e.s.m.c.a(_db, "enemy_table");
        if (! _infoEnemyTable.equals(_existingEnemyTable)) {
          return new h_2.b(false, "enemy_table(com.daltevo.fightingfantasy.object.Enemy).\n"
                  + " Expected:\n" + _infoEnemyTable + "\n"
                  + " Found:\n" + _existingEnemyTable);
        }
        // Reached only when both tables match their expected descriptions.
        return new h_2.b(true, null);
      }
    }, "2c913c8c7185e92f837d3d600c518a46", "c35a5fc4a0457791be20bcaa8b8219ea");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context fails here with IllegalArgumentException before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e.u.a.c.b _sqliteConfig = new e.u.a.c.b(_context, _name, _openHelper);
    final e.u.a.c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public f_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The maps are empty, so no shadow tables or views are registered; the table names must match
    // those created above.
    return new f_2(this, _shadowTablesMap, _viewTables, "character_table","enemy_table");
  }

  @Override
  public CharacterDao characterDao() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built DAO, and
    // the re-check inside the lock means at most one CharacterDaoImpl is created per database
    // instance.
    if (_characterDao != null) {
      return _characterDao;
    } else {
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
    // Same lazy, locked creation as characterDao, yielding at most one EnemyDaoImpl.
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
