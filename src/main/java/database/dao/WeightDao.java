package database.dao;

import queryutil.DbUtil;

import persistence.AppDatabase2;
import persistence.SqlQuery;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData;

import adapters.EntityInsertAdapter;
import adapters.EntityUpsertAdapter;

import java.util.ArrayList;

/**
 * Data access for weightData rows; delete, update and upsert adapters are held alongside insert.
 */
public final class WeightDao {
    public final AppDatabase2 database;
    public final EntityInsertAdapter insertAdapter;
    public final WeightDataMutationAdapter deleteAdapter;
    public final WeightDataMutationAdapter updateAdapter;
    public final EntityUpsertAdapter upsertAdapter;

    public WeightDao(@NonNull AppDatabase2 roomDatabase2) {
        this.database = roomDatabase2;
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase2, 9);
        this.deleteAdapter = new WeightDataMutationAdapter(roomDatabase2, 0);
        this.updateAdapter = new WeightDataMutationAdapter(roomDatabase2, 1);
        this.upsertAdapter = new EntityUpsertAdapter(this, roomDatabase2, 1);
    }

    /**
     * Returns every row, highest id first; valueCurrent and timeCurrent come back null when their
     * column is NULL.
     */
    public final ArrayList getAll() {
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM weightData ORDER BY id DESC");
        AppDatabase2 roomDatabase = this.database;
        roomDatabase.assertOpen();
        Cursor cursorQuery = DbUtil.query(roomDatabase, query);
        try {
            int i_id = com.bumptech.glide.f_2.i(cursorQuery, "id");
            int i_valueCurrent = com.bumptech.glide.f_2.i(cursorQuery, "valueCurrent");
            int i_timeCurrent = com.bumptech.glide.f_2.i(cursorQuery, "timeCurrent");

            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long id = cursorQuery.getLong(i_id);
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

    /**
     * The insert runs in a transaction ended in finally whether or not it succeeded; success is
     * marked only after the insert returns.
     */
    public final void insert(WeightData weightData) {
        AppDatabase2 roomDatabase = this.database;
        roomDatabase.assertOpen();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(weightData);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
