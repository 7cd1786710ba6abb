/*
 * Persists and observes store bundles per feature in store_bundle_table through Room. insert
 * writes each ProductWrapper as a feature string and a products string made by the two converter
 * fields, all in one transaction. getProducts reads every row, decodes both columns with the same
 * converters, builds each ProductWrapper through its two-argument constructor and emits the full
 * list again whenever the table changes. ProductWrapper is read through its getters and created
 * through its constructor rather than through public fields.
 */
package com.teltetia.qeep.client.android.model.room.dao.payment;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltetia.qeep.client.android.domain.room.converter.payment.QeepPremiumFeatureConverter;
import com.teltetia.qeep.client.android.domain.room.converter.payment.StoreBundleListConverter;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.teltetia.qeep.client.android.model.room.converter.ProductWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreProductsDao_Impl extends StoreProductsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductWrapper> __insertionAdapterOfProductWrapper;

  // Converts the feature value to and from the feature column.
  private final QeepPremiumFeatureConverter __qeepPremiumFeatureConverter = new QeepPremiumFeatureConverter();

  // Converts the StoreBundleRto list to and from the products column: fromRto on write, toMap on
  // read.
  private final StoreBundleListConverter __storeBundleListConverter = new StoreBundleListConverter();

  public StoreProductsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductWrapper = new EntityInsertionAdapter<ProductWrapper>(__db) {
      @Override
      public String createQuery() {
        // Bind order is 1 feature, 2 products; OR REPLACE overwrites a conflicting row instead of
        // failing.
        return "INSERT OR REPLACE INTO `store_bundle_table` (`feature`,`products`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductWrapper value) {
        final String _tmp;
        _tmp = __qeepPremiumFeatureConverter.from(value.getFeature());
        // A null from the converter is bound as SQL NULL instead of being passed to bindString.
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __storeBundleListConverter.fromRto(value.getProducts());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
      }
    };
  }

  @Override
  public void insert(final ProductWrapper... wrapper) {
    __db.assertNotSuspendingTransaction();
    // All wrappers of one call are inserted in one transaction; if one insert throws, none of them
    // are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductWrapper.insert(wrapper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ProductWrapper>> getProducts() {
    final String _sql = "SELECT * FROM store_bundle_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, each invalidation of store_bundle_table runs call() again and emits a
    // rebuilt list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"store_bundle_table"}, false, new Callable<List<ProductWrapper>>() {
      @Override
      public List<ProductWrapper> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
          final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
          // Presized to the row count; an empty table gives an empty list, not null.
          final List<ProductWrapper> _result = new ArrayList<ProductWrapper>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductWrapper _item;
            final QeepPremiumFeature _tmpFeature;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFeature)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFeature);
            }
            // Both values are decoded before the object exists, because ProductWrapper takes them
            // through its constructor.
            _tmpFeature = __qeepPremiumFeatureConverter.to(_tmp);
            final List<StoreBundleRto> _tmpProducts;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProducts)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProducts);
            }
            // A NULL products column reaches toMap as null; what comes back for it is up to the
            // converter.
            _tmpProducts = __storeBundleListConverter.toMap(_tmp_1);
            _item = new ProductWrapper(_tmpFeature,_tmpProducts);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage collected, since every rerun reuses the query
        // object.
        _statement.release();
      }
    });
  }

  // No converters have to be supplied to the database; both are created as fields here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
