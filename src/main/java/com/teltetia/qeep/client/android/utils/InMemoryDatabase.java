/*
 * Provides one process-wide Room database kept only in memory, so its contents are lost when the
 * process ends. It holds the current user, store products, feature limits, payment account and
 * match stack users. getDatabase builds it lazily with double-checked locking on a volatile field.
 * cleanDatabase empties every table on a background thread and does nothing if the database was
 * never built.
 */
package com.teltetia.qeep.client.android.utils;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.teltetia.qeep.client.android.domain.room.dao.user.MeRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.MatchStackUserDao;
import com.teltetia.qeep.client.android.model.room.dao.payment.FeatureLimitDao;
import com.teltetia.qeep.client.android.model.room.dao.payment.PaymentAccountDao;
import com.teltetia.qeep.client.android.model.room.dao.payment.StoreProductsDao;

public abstract class InMemoryDatabase extends RoomDatabase {

    private static volatile InMemoryDatabase INSTANCE;

    public static InMemoryDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (InMemoryDatabase.class) {
                if (INSTANCE == null) {
                    // An in-memory builder takes no file name, and this one registers no open
                    // callback.
                    INSTANCE =
                            Room.inMemoryDatabaseBuilder(context.getApplicationContext(), InMemoryDatabase.class)
                                    .fallbackToDestructiveMigration()
                                    .build();
                }
            }
        }
        return INSTANCE;
    }

    public static void cleanDatabase() {
        new CleanDbAsyncTask().execute();
    }

    private static class CleanDbAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            if (INSTANCE != null) {
                // Runs off the main thread because Room refuses clearAllTables there.
                INSTANCE.clearAllTables();
            }
            return null;
        }
    }

    /**
     * Returns the MeRtoDao from the model package, a different type from the domain-package
     * MeRtoDao returned by getMeRtoDao.
     */
    public abstract com.teltetia.qeep.client.android.model.room.dao.MeRtoDao getOldMeRtoDao();

    public abstract StoreProductsDao getStoreProductsDao();

    public abstract FeatureLimitDao getFeatureLimitDao();

    public abstract PaymentAccountDao getPaymentAccountDao();

    public abstract MatchStackUserDao getMatchStackUserDao();

    public abstract MeRtoDao getMeRtoDao();
}
