package com.daltevo.fightingfantasy.database;

import android.content.Context;

import app.data.dao.CharacterDao;
import app.data.dao.EnemyDao;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Application database using Room.
 * */
public abstract class FFRoomDatabase extends RoomDatabase {
    public static volatile FFRoomDatabase instance;
    public static final FFRoomDatabase.Companion Companion = new FFRoomDatabase.Companion(null);

    public abstract CharacterDao characterDao();

    public abstract EnemyDao enemyDao();

    /** The companion's getDatabase as a static call, the form FightFragment.kt uses. */
    public static FFRoomDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public final FFRoomDatabase getDatabase(Context context) {
            // Reads the volatile field first, so an already-built instance is returned without
            // taking the lock.
            FFRoomDatabase database = FFRoomDatabase.instance;
            if (database == null) {
                synchronized (this) {
                    // Another caller may have built it while this one waited for the lock.
                    if (FFRoomDatabase.instance != null) {
                        return FFRoomDatabase.instance;
                    }
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder builder = new RoomDatabase.Builder<>(applicationContext, FFRoomDatabase.class, "ff_database");
                    // Passes the application context rather than the caller's, so the cached
                    // database does not hold on to a short-lived context such as an Activity. The
                    // file name "ff_database" selects the on-disk file; changing it opens a
                    // different, empty database.
                    builder.allowMainThreadQueries = true;
                    database = (FFRoomDatabase) builder.build();
                    FFRoomDatabase.instance = database;
                }
            }
            return database;
        }
    }
}
