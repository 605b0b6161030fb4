/*
 * Reads and writes exercise sessions in the runningAndBikingData table through Room. getAll runs
 * one SELECT and maps every cursor row to a RunningAndBiking. It keeps NULL columns as null boxed
 * values and turns the stored latLngList string into points through the shared LatLngConverter.
 * AddRunningBiking inserts one session inside a transaction, using the insert adapter built in the
 * constructor. Before touching the database, both calls check that no suspending Room transaction
 * is active on the calling thread.
 */
package database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import adapters.EntityInsertAdapter;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.norbefen.steptracker.stepcounter.calorieburner.model.LatLngConverter;
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    /**
     * One converter instance serves every row of getAll, so toLatLngList is called once per row.
     */
    public final LatLngConverter latLngConverter = new LatLngConverter();

    public HistoryDao(@NonNull RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Built once here and reused by every AddRunningBiking call.
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 7);
        // Kind 0 yields the delete-by-id statement and kind 1 the full-row update, as chosen in
        // RunningAndBikingMutationAdapter.createQuery.
        new RunningAndBikingMutationAdapter(this, roomDatabase, 0);
        new RunningAndBikingMutationAdapter(this, roomDatabase, 1);
    }

    public final ArrayList<RunningAndBiking> getAll() {
        // Rows come back with the highest id first. acquire takes a pooled query object, which
        // release returns on both the success and failure paths below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM runningAndBikingData ORDER BY id DESC", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(roomDatabase, query, false);
        try {
            // Column indexes are looked up by name once, before the loop, so a missing column
            // throws before any row is built.
            int i_id = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int i_steps = CursorUtil.getColumnIndexOrThrow(cursorQuery, "steps");
            int i_distance = CursorUtil.getColumnIndexOrThrow(cursorQuery, "distance");
            int i_calories = CursorUtil.getColumnIndexOrThrow(cursorQuery, "calories");
            int i_timeRunning = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeRunning");
            int i_timeStart = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeStart");
            int i_timeEnd = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeEnd");
            int i_cityStart = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cityStart");
            int i_cityEnd = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cityEnd");
            int i_highSpeed = CursorUtil.getColumnIndexOrThrow(cursorQuery, "highSpeed");
            int i_averageSpeed = CursorUtil.getColumnIndexOrThrow(cursorQuery, "averageSpeed");
            int i_timeLine = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeLine");
            int i_style = CursorUtil.getColumnIndexOrThrow(cursorQuery, "style");
            int i_latLngList = CursorUtil.getColumnIndexOrThrow(cursorQuery, "latLngList");

            // The list is presized to the row count, so an empty table yields an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long id = cursorQuery.getLong(i_id);
                // Cursor getters cannot return NULL, so each nullable column is checked with
                // isNull first and kept as null instead of whatever number the getter would give.
                Integer steps = cursorQuery.isNull(i_steps) ? null : cursorQuery.getInt(i_steps);
                Double distance = cursorQuery.isNull(i_distance) ? null : cursorQuery.getDouble(i_distance);
                Double calories = cursorQuery.isNull(i_calories) ? null : cursorQuery.getDouble(i_calories);
                Integer timeRunning = cursorQuery.isNull(i_timeRunning) ? null : cursorQuery.getInt(i_timeRunning);
                Long timeStart = cursorQuery.isNull(i_timeStart) ? null : cursorQuery.getLong(i_timeStart);
                Long timeEnd = cursorQuery.isNull(i_timeEnd) ? null : cursorQuery.getLong(i_timeEnd);
                String cityStart = cursorQuery.isNull(i_cityStart) ? null : cursorQuery.getString(i_cityStart);
                String cityEnd = cursorQuery.isNull(i_cityEnd) ? null : cursorQuery.getString(i_cityEnd);
                Integer highSpeed = cursorQuery.isNull(i_highSpeed) ? null : cursorQuery.getInt(i_highSpeed);
                Integer averageSpeed = cursorQuery.isNull(i_averageSpeed) ? null : cursorQuery.getInt(i_averageSpeed);
                Double timeLine = cursorQuery.isNull(i_timeLine) ? null : cursorQuery.getDouble(i_timeLine);
                Integer style = cursorQuery.isNull(i_style) ? null : cursorQuery.getInt(i_style);
                // A NULL latLngList column reaches the converter as a null string, and the list
                // always comes from toLatLngList.
                List<LatLng> latLngList = this.latLngConverter.toLatLngList(cursorQuery.isNull(i_latLngList) ? null : cursorQuery.getString(i_latLngList));
                arrayList.add(new RunningAndBiking(id, steps, distance, calories, timeRunning, timeStart, timeEnd, cityStart, cityEnd, highSpeed, averageSpeed, timeLine, style, latLngList));
            }
            // On success the cursor is closed and the query returned to its pool before the list
            // is handed back.
            cursorQuery.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            cursorQuery.close();
            query.release();
            throw th;
        }
    }

    /** Saves a finished session; a session without a route keeps a NULL latLngList. */
    public final void AddRunningBiking(RunningAndBiking runningAndBiking) {
        // The check runs before runInTransaction, so a call made inside a suspending transaction
        // fails before anything is written.
        this.database.assertNotSuspendingTransaction();
        // runInTransaction commits only if the lambda returns normally, so an insert failure rolls
        // back and propagates to the caller.
        this.database.runInTransaction(() -> {
            this.insertAdapter.insert(runningAndBiking);
        });
    }
}
