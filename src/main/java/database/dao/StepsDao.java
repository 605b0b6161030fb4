/*
 * Room access for daily step rows in stepsData. getAll maps every row to a StepsData, insert adds
 * one row through the insert adapter, and update rewrites the row matched by id through the shared
 * update statement. Each write runs in its own transaction, which commits only when every step
 * before setTransactionSuccessful succeeds. All three methods first assert that no suspending Room
 * transaction is active on the calling thread.
 */
package database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import adapters.EntityInsertAdapter;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData;

import java.util.ArrayList;

public final class StepsDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final StepsDataMutationAdapter updateAdapter;

    public StepsDao(@NonNull RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 8);
        new StepsDataMutationAdapter(roomDatabase, 0);
        // Kind 1 selects the UPDATE statement in StepsDataMutationAdapter, which update depends
        // on.
        this.updateAdapter = new StepsDataMutationAdapter(roomDatabase, 1);
    }

    public final ArrayList<StepsData> getAll() {
        // There is no ORDER BY, so list order is whatever SQLite returns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stepsData", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(roomDatabase, query, false);
        try {
            // A missing column throws here, before any row is read.
            int i_id = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int i_steps = CursorUtil.getColumnIndexOrThrow(cursorQuery, "steps");
            int i_goal = CursorUtil.getColumnIndexOrThrow(cursorQuery, "goal");
            int i_calories = CursorUtil.getColumnIndexOrThrow(cursorQuery, "calories");
            int i_distance = CursorUtil.getColumnIndexOrThrow(cursorQuery, "distance");
            int i_time = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time");
            int i_currentDate = CursorUtil.getColumnIndexOrThrow(cursorQuery, "currentDate");
            int i_status = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");

            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long id = cursorQuery.getLong(i_id);
                // These columns are read without an isNull check, so they are treated as never
                // NULL; only time is handled as nullable.
                int steps = cursorQuery.getInt(i_steps);
                int goal = cursorQuery.getInt(i_goal);
                double calories = cursorQuery.getDouble(i_calories);
                double distance = cursorQuery.getDouble(i_distance);
                String time = cursorQuery.isNull(i_time) ? null : cursorQuery.getString(i_time);
                long currentDate = cursorQuery.getLong(i_currentDate);
                int status = cursorQuery.getInt(i_status);
                arrayList.add(new StepsData(id, steps, goal, calories, distance, time, currentDate, status));
            }
            // The cursor and query are closed and released here on success and again in the catch
            // on failure, so neither leaks.
            cursorQuery.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            cursorQuery.close();
            query.release();
            throw th;
        }
    }

    public final void insert(StepsData stepsData) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // With a manual begin and end, endTransaction commits only when setTransactionSuccessful
        // ran, so an exception from insert leaves nothing written.
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(stepsData);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public final void update(StepsData stepsData) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            StepsDataMutationAdapter mutationAdapter = this.updateAdapter;
            // acquire hands out the adapter's shared compiled statement, which must be released on
            // both paths so later updates can reuse it.
            SupportSQLiteStatement statement = mutationAdapter.acquire();
            try {
                // bindEntity fills all nine placeholders from stepsData in the order of the UPDATE
                // text, with id bound twice.
                mutationAdapter.bindEntity(statement, stepsData);
                // The affected-row count is not read, so a stepsData whose id has no row changes
                // nothing and raises no error.
                statement.executeUpdateDelete();
                mutationAdapter.release(statement);
                // The transaction is marked successful only after the update ran, so a failure in
                // bind or execute rolls back in the finally.
                roomDatabase.setTransactionSuccessful();
            } catch (Throwable th) {
                mutationAdapter.release(statement);
                throw th;
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
