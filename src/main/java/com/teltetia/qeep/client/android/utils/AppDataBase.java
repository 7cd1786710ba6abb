/*
 * Provides one lazily built Room database per process, stored in the file "app_database", whose
 * abstract getters give DAOs for the cached user lists, profile, counters, conversation messages
 * and chat requests. getDatabase builds the instance once with double-checked locking. A callback
 * starts a background task each time Room opens the database. cleanDatabase empties every table on
 * a background thread. A schema version change with no migration drops and recreates the tables,
 * so cached data is lost rather than migrated.
 */
package com.teltetia.qeep.client.android.utils;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.teltetia.qeep.client.android.model.room.dao.BlockedUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.ChatRequestUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.ConversationMessageDao;
import com.teltetia.qeep.client.android.model.room.dao.CounterRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.FavoredYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.LikedYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.MatchesUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.MyFavoritesUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.NearbyUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.ProfileDao;
import com.teltetia.qeep.client.android.model.room.dao.VisitorsUserListRtoDao;

public abstract class AppDataBase extends RoomDatabase {

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built instance once
     * another thread has assigned it inside the lock.
     */
    private static volatile AppDataBase INSTANCE;

    public static AppDataBase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDataBase.class) {
                if (INSTANCE == null) {
                    // The application context is used so the singleton never keeps an Activity
                    // alive; the second null check inside the lock stops two threads that both saw
                    // null from building two databases.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDataBase.class, "app_database")
                            .addCallback(sRoomDatabaseCallback)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Static fields are set when the class loads, before any getDatabase call can run, so this
     * callback is already non-null when the builder receives it.
     */
    private static RoomDatabase.Callback sRoomDatabaseCallback =
            new RoomDatabase.Callback() {

                @Override
                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                    super.onOpen(db);
                    // Room opens the connection lazily, on first real use, so this runs after
                    // INSTANCE has been assigned; the task is started on each open.
                    new PopulateDbAsync(INSTANCE).execute();
                }
            };

    public static void cleanDatabase() {
        // Room refuses to run clearAllTables on the main thread, so the work goes to an AsyncTask;
        // this returns before the tables are actually empty.
        new CleanDbAsyncTask().execute();
    }

    private static class CleanDbAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // INSTANCE is null if getDatabase was never called, and then there is nothing to
            // clear.
            if (INSTANCE != null) {
                INSTANCE.clearAllTables();
            }
            return null;
        }
    }

    /**
     * Runs on database open; currently does nothing.
     */
    private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {

        PopulateDbAsync(AppDataBase db) {
            super();
        }

        @Override
        protected Void doInBackground(final Void... params) {
            return null;
        }
    }

    /**
     * Room generates the implementations of these abstract getters; each returns a DAO bound to
     * this database instance.
     */
    public abstract LikedYouUserListRtoDao getLikedYouUserListRtoDao();

    public abstract VisitorsUserListRtoDao getVisitorsRtoDao();

    public abstract FavoredYouUserListRtoDao getFavoredYouUserListRtoDao();

    public abstract MyFavoritesUserListRtoDao getMyFavoritesUserListRtoDao();

    public abstract BlockedUserListRtoDao getBlockedUserListRtoDao();

    public abstract MatchesUserListRtoDao getMatchesUserListRtoDao();

    public abstract NearbyUserListRtoDao getNearbyRtoDao();

    public abstract ProfileDao profileDao();

    public abstract CounterRtoDao counterRtoDao();

    public abstract ConversationMessageDao getConversationMessageDao();

    public abstract ChatRequestUserListRtoDao getChatRequestUserListRtoDao();

}
