/*
 * Maps Character objects to rows of character_table and back, using Room's adapter and query
 * helpers. The constructor prepares three statements on the shared RoomDatabase: an insert, an
 * update keyed on id, and a delete of every row. Each adapter supplies its SQL through createQuery
 * and fills placeholders through bind, in the same column order the SQL lists. getAllCharacters
 * runs a plain select, resolves every column position once, then copies each row into a new
 * Character. Other classes reach the update adapter and the database directly through the public
 * fields.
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

import app.game.core.model.Character;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class CharacterDaoImpl implements CharacterDao {
  /**
   * Database that every statement here is bound to; callers of the adapters also use it for thread
   * checks and transactions.
   */
  public final RoomDatabase __db;

  /**
   * OR ABORT in its SQL makes a constraint violation fail the statement instead of replacing or
   * skipping the row.
   */
  public final EntityInsertionAdapter<Character> __insertionAdapterOfCharacter;

  public final EntityDeletionOrUpdateAdapter<Character> __updateAdapterOfCharacter;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CharacterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCharacter = new EntityInsertionAdapter<Character>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a new Character with id 0 is inserted
        // without an explicit key value, while any other id, say 7, is stored as given.
        return "INSERT OR ABORT INTO `character_table` (`id`,`name`,`heroPic`,`skill`,`maxSkill`,`stamina`,`maxStamina`,`luck`,`maxLuck`,`equipment`,`journal`,`provision`,`gold`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement statement, Character value) {
        // Placeholder indexes start at 1 and follow the column list in the SQL; name, equipment
        // and journal are the only values that may be bound as SQL NULL.
        statement.d.bindLong(1, value.id);
        if (value.name == null) {
          statement.d.bindNull(2);
        } else {
          statement.d.bindString(2, value.name);
        }
        statement.d.bindLong(3, value.heroPic);
        statement.d.bindLong(4, value.skill);
        statement.d.bindLong(5, value.maxSkill);
        statement.d.bindLong(6, value.stamina);
        statement.d.bindLong(7, value.maxStamina);
        statement.d.bindLong(8, value.luck);
        statement.d.bindLong(9, value.maxLuck);
        if (value.equipment == null) {
          statement.d.bindNull(10);
        } else {
          statement.d.bindString(10, value.equipment);
        }
        if (value.journal == null) {
          statement.d.bindNull(11);
        } else {
          statement.d.bindString(11, value.journal);
        }
        statement.d.bindLong(12, value.provision);
        statement.d.bindLong(13, value.gold);
      }
    };
    // lock flag is created but never kept
    new AtomicBoolean(false);
    this.__updateAdapterOfCharacter = new EntityDeletionOrUpdateAdapter<Character>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `character_table` SET `id` = ?,`name` = ?,`heroPic` = ?,`skill` = ?,`maxSkill` = ?,`stamina` = ?,`maxStamina` = ?,`luck` = ?,`maxLuck` = ?,`equipment` = ?,`journal` = ?,`provision` = ?,`gold` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(FrameworkSQLiteStatement statement, Character value) {
        statement.d.bindLong(1, value.id);
        if (value.name == null) {
          statement.d.bindNull(2);
        } else {
          statement.d.bindString(2, value.name);
        }
        statement.d.bindLong(3, value.heroPic);
        statement.d.bindLong(4, value.skill);
        statement.d.bindLong(5, value.maxSkill);
        statement.d.bindLong(6, value.stamina);
        statement.d.bindLong(7, value.maxStamina);
        statement.d.bindLong(8, value.luck);
        statement.d.bindLong(9, value.maxLuck);
        if (value.equipment == null) {
          statement.d.bindNull(10);
        } else {
          statement.d.bindString(10, value.equipment);
        }
        if (value.journal == null) {
          statement.d.bindNull(11);
        } else {
          statement.d.bindString(11, value.journal);
        }
        statement.d.bindLong(12, value.provision);
        statement.d.bindLong(13, value.gold);
        // Index 14 feeds WHERE id, so the row rewritten is the one whose id equals value.id; index
        // 1 writes that same id back, leaving the key unchanged. With no matching row nothing is
        // updated.
        statement.d.bindLong(14, value.id);
      }
    };
    // Compiled once and reused; a DELETE with no WHERE clause empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM character_table";
        return _query;
      }
    };
  }

  public List<Character> getAllCharacters() {
    final String _sql = "SELECT * FROM character_table";
    // Takes a pooled query object with zero bound arguments; it must be released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws IllegalStateException on the main thread unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    // false skips copying the cursor into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHeroPic = CursorUtil.getColumnIndexOrThrow(_cursor, "heroPic");
      final int _cursorIndexOfSkill = CursorUtil.getColumnIndexOrThrow(_cursor, "skill");
      final int _cursorIndexOfMaxSkill = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSkill");
      final int _cursorIndexOfStamina = CursorUtil.getColumnIndexOrThrow(_cursor, "stamina");
      final int _cursorIndexOfMaxStamina = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStamina");
      final int _cursorIndexOfLuck = CursorUtil.getColumnIndexOrThrow(_cursor, "luck");
      final int _cursorIndexOfMaxLuck = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLuck");
      final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
      final int _cursorIndexOfJournal = CursorUtil.getColumnIndexOrThrow(_cursor, "journal");
      final int _cursorIndexOfProvision = CursorUtil.getColumnIndexOrThrow(_cursor, "provision");
      final int _cursorIndexOfGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gold");
      // Capacity matches the row count, and an empty table yields an empty list, never null.
      final List<Character> _result = new ArrayList<Character>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Character _item;
        _item = new Character();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        // A NULL in the name column makes this check throw NullPointerException, so no list is
        // returned; equipment and journal are checked the same way below.
        Intrinsics.checkNotNullParameter(_tmpName,"<set-?>");
        _item.name = _tmpName;
        _item.heroPic = _cursor.getInt(_cursorIndexOfHeroPic);
        _item.skill = _cursor.getInt(_cursorIndexOfSkill);
        _item.maxSkill = _cursor.getInt(_cursorIndexOfMaxSkill);
        _item.stamina = _cursor.getInt(_cursorIndexOfStamina);
        _item.maxStamina = _cursor.getInt(_cursorIndexOfMaxStamina);
        _item.luck = _cursor.getInt(_cursorIndexOfLuck);
        _item.maxLuck = _cursor.getInt(_cursorIndexOfMaxLuck);
        final String _tmpEquipment;
        _tmpEquipment = _cursor.getString(_cursorIndexOfEquipment);
        Intrinsics.checkNotNullParameter(_tmpEquipment, "<set-?>");
        _item.equipment = _tmpEquipment;
        final String _tmpJournal;
        _tmpJournal = _cursor.getString(_cursorIndexOfJournal);
        Intrinsics.checkNotNullParameter(_tmpJournal, "<set-?>");
        _item.journal = _tmpJournal;
        _item.provision = _cursor.getInt(_cursorIndexOfProvision);
        _item.gold = _cursor.getInt(_cursorIndexOfGold);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception, closing the cursor and returning the query object to
      // its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
