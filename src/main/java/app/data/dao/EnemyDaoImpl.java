/*
 * Implements EnemyDao with Room for enemy_table, whose rows carry id, name, skill and stamina. The
 * constructor builds insert, delete-by-id and update-by-id adapters plus a delete-all statement.
 * Each write method checks the thread, opens a transaction, runs one adapter and marks success
 * before ending the transaction, so an adapter call that throws leaves the table unchanged.
 * getAllEnemies reads every row, builds each Enemy through its three-argument constructor and sets
 * the id afterwards.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.game.core.model.Enemy;

import java.util.ArrayList;
import java.util.List;

public final class EnemyDaoImpl implements EnemyDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Enemy> __insertionAdapterOfEnemy;

  public final EntityDeletionOrUpdateAdapter<Enemy> __deletionAdapterOfEnemy;

  public final EntityDeletionOrUpdateAdapter<Enemy> __updateAdapterOfEnemy;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EnemyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnemy = new EntityInsertionAdapter<Enemy>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so the database is not handed 0 as the key; a nonzero
        // id such as 3 is inserted as is.
        return "INSERT OR ABORT INTO `enemy_table` (`id`,`name`,`skill`,`stamina`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement statement, Enemy value) {
        statement.d.bindLong(1, value.id);
        if (value.name == null) {
          statement.d.bindNull(2);
        } else {
          statement.d.bindString(2, value.name);
        }
        statement.d.bindLong(3, value.skill);
        statement.d.bindLong(4, value.stamina);
      }
    };
    this.__deletionAdapterOfEnemy = new EntityDeletionOrUpdateAdapter<Enemy>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed Enemy play no part in choosing
        // the row to delete.
        return "DELETE FROM `enemy_table` WHERE `id` = ?";
      }

      @Override
      public void bind(FrameworkSQLiteStatement statement, Enemy value) {
        statement.d.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfEnemy = new EntityDeletionOrUpdateAdapter<Enemy>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `enemy_table` SET `id` = ?,`name` = ?,`skill` = ?,`stamina` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(FrameworkSQLiteStatement statement, Enemy value) {
        statement.d.bindLong(1, value.id);
        if (value.name == null) {
          statement.d.bindNull(2);
        } else {
          statement.d.bindString(2, value.name);
        }
        statement.d.bindLong(3, value.skill);
        statement.d.bindLong(4, value.stamina);
        // Index 5 feeds the WHERE clause: the row with this id gets all four columns rewritten,
        // with its id unchanged.
        statement.d.bindLong(5, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM enemy_table";
        return _query;
      }
    };
  }
  @Override
  public void insertEnemy(Enemy enemy) {
    __db.assertNotMainThread();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached;
    // otherwise the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnemy.insert(enemy);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEnemy(Enemy enemy) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // An id with no matching row deletes nothing and raises no error.
      __deletionAdapterOfEnemy.handle(enemy);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEnemy(Enemy enemy) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertEnemy; an id missing from the table updates nothing.
      __updateAdapterOfEnemy.handle(enemy);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public List<Enemy> getAllEnemies() {
    final String _sql = "SELECT * FROM enemy_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSkill = CursorUtil.getColumnIndexOrThrow(_cursor, "skill");
      final int _cursorIndexOfStamina = CursorUtil.getColumnIndexOrThrow(_cursor, "stamina");
      final List<Enemy> _result = new ArrayList<Enemy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Enemy _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpSkill;
        _tmpSkill = _cursor.getInt(_cursorIndexOfSkill);
        final int _tmpStamina;
        _tmpStamina = _cursor.getInt(_cursorIndexOfStamina);
        // The constructor takes name, skill and stamina but not id, so the id column is assigned
        // after construction.
        _item = new Enemy(_tmpName,_tmpSkill,_tmpStamina);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query whether or not the loop threw.
      _cursor.close();
      _statement.release();
    }
  }
}
