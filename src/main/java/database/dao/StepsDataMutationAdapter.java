/*
 * Room delete or update statement for stepsData, chosen once by kind. createQuery gives the SQL
 * and bind fills its placeholders from a StepsData, so both switches must agree on kind and on
 * parameter order.
 */
package database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData;

public final class StepsDataMutationAdapter extends EntityDeletionOrUpdateAdapter<StepsData> {

    /**
     * 0 means delete by id; any other value means a full-row update.
     */
    public final int kind;

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `stepsData` WHERE `id` = ?";
            default:
                // UPDATE OR ABORT makes a constraint conflict cancel this statement and raise an
                // error instead of replacing rows.
                return "UPDATE OR ABORT `stepsData` SET `id` = ?,`steps` = ?,`goal` = ?,`calories` = ?,`distance` = ?,`time` = ?,`currentDate` = ?,`status` = ? WHERE `id` = ?";
        }
    }

    public final void bind(SupportSQLiteStatement statement, StepsData stepsData) {
        switch (this.kind) {
            case 0:
                // The delete has a single placeholder, the id.
                statement.bindLong(1, stepsData.getId());
                return;
            default:
                // Update order follows the SET list: id at 1, the other seven columns at 2 to 8,
                // and id again at 9 for WHERE.
                statement.bindLong(1, stepsData.getId());
                statement.bindLong(2, stepsData.getSteps());
                statement.bindLong(3, stepsData.getGoal());
                statement.bindDouble(4, stepsData.getCalories());
                statement.bindDouble(5, stepsData.getDistance());
                // time is the only nullable field here, so a null binds SQL NULL explicitly.
                if (stepsData.getTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, stepsData.getTime());
                }
                statement.bindLong(7, stepsData.getCurrentDate());
                statement.bindLong(8, stepsData.getStatus());
                statement.bindLong(9, stepsData.getId());
                return;
        }
    }

    /**
     * Both branches call bind, which switches on kind itself; a non-StepsData argument throws
     * ClassCastException at the cast.
     */
    public final void bindEntity(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                bind(statement, (StepsData) obj);
                return;
            default:
                bind(statement, (StepsData) obj);
                return;
        }
    }

    public StepsDataMutationAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }
}
