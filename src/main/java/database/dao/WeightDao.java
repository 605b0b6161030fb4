/*
 * Room access for weight entries in weightData. getAll lists them newest id first, insert and
 * update write one entity, deleteAllWeights removes a list of entries by id, and clearWeights
 * wipes the table and its id counter. Every write runs in a single transaction, begun either by
 * hand or through runInTransaction, so a failure partway through leaves the table unchanged. The
 * constructor builds the insert, delete and update adapters that these methods share.
 */
package database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData;

import adapters.EntityInsertAdapter;
import androidx.room.EntityUpsertionAdapter;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class WeightDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    /**
     * Kind 0 is delete by id, used by deleteAllWeights.
     */
    public final WeightDataMutationAdapter deleteAdapter;
    /**
     * Kind 1 is the full-row update by id, used by update.
     */
    public final WeightDataMutationAdapter updateAdapter;
    public final EntityUpsertionAdapter upsertAdapter;

    public WeightDao(@NonNull RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 9);
        this.deleteAdapter = new WeightDataMutationAdapter(roomDatabase, 0);
        this.updateAdapter = new WeightDataMutationAdapter(roomDatabase, 1);
        // It is built last because it takes the two adapters assigned just above; moving it
        // earlier would pass nulls.
        this.upsertAdapter = new EntityUpsertionAdapter(this.insertAdapter, this.updateAdapter);
    }

    public final ArrayList<WeightData> getAll() {
        // Rows come back with the highest id first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM weightData ORDER BY id DESC", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(roomDatabase, query, false);
        try {
            int i_id = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int i_valueCurrent = CursorUtil.getColumnIndexOrThrow(cursorQuery, "valueCurrent");
            int i_timeCurrent = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeCurrent");

            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long id = cursorQuery.getLong(i_id);
                // Both value columns may be NULL, and a NULL stays null in WeightData.
                Float valueCurrent = cursorQuery.isNull(i_valueCurrent) ? null : cursorQuery.getFloat(i_valueCurrent);
                Long timeCurrent = cursorQuery.isNull(i_timeCurrent) ? null : cursorQuery.getLong(i_timeCurrent);
                arrayList.add(new WeightData(id, valueCurrent, timeCurrent));
            }
            cursorQuery.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            cursorQuery.close();
            query.release();
            throw th;
        }
    }

    public final void insert(WeightData weightData) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The insert commits only if setTransactionSuccessful is reached, so a failed insert
        // writes nothing.
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(weightData);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public final void update(WeightData weightData) {
        this.database.assertNotSuspendingTransaction();
        this.database.runInTransaction(() -> {
            // handle binds the entity into the update statement and executes it; a weight whose id
            // has no row updates nothing.
            this.updateAdapter.handle(weightData);
        });
    }

    public final void deleteAllWeights(List<WeightData> weights) {
        this.database.assertNotSuspendingTransaction();
        this.database.runInTransaction(() -> {
            // Each element gets its own delete, all inside this transaction, so either every
            // listed row goes or none does. An empty list deletes nothing.
            this.deleteAdapter.handleMultiple(weights);
        });
    }

    /**
     * Empties weightData and restarts its id sequence, so the next weight saved gets id 1 again.
     */
    public final void clearWeights() {
        this.database.assertNotSuspendingTransaction();
        this.database.runInTransaction(() -> {
            // Raw SQL on the writable database bypasses the adapters but still joins the
            // transaction opened by runInTransaction.
            SupportSQLiteDatabase db = this.database.getOpenHelper().getWritableDatabase();
            db.execSQL("DELETE FROM weightData");
            // The table name is bound as an argument rather than placed in the SQL text.
            db.execSQL("DELETE FROM sqlite_sequence WHERE name = ?", new Object[]{"weightData"});
        });
    }
}
