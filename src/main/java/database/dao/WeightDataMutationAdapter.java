/*
 * Room delete or update statement for weightData, chosen by kind. createQuery supplies the SQL and
 * bind fills its placeholders from a WeightData, handling the two nullable value columns.
 */
package database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData;

public final class WeightDataMutationAdapter extends EntityDeletionOrUpdateAdapter<WeightData> {

    /**
     * 0 selects delete by id; any other value selects the full-row update.
     */
    public final int kind;

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `weightData` WHERE `id` = ?";
            default:
                // The update has four placeholders: id, valueCurrent, timeCurrent, then id again
                // for WHERE.
                return "UPDATE OR ABORT `weightData` SET `id` = ?,`valueCurrent` = ?,`timeCurrent` = ? WHERE `id` = ?";
        }
    }

    public final void bind(SupportSQLiteStatement statement, WeightData weightData) {
        switch (this.kind) {
            case 0:
                // The delete binds only the id.
                statement.bindLong(1, weightData.getId());
                return;
            default:
                statement.bindLong(1, weightData.getId());
                // A null value binds SQL NULL, since calling floatValue on it would throw
                // NullPointerException.
                if (weightData.getValueCurrent() == null) {
                    statement.bindNull(2);
                } else {
                    // The float widens to double.
                    statement.bindDouble(2, weightData.getValueCurrent().floatValue());
                }
                // The timestamp gets the same null handling.
                if (weightData.getTimeCurrent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, weightData.getTimeCurrent().longValue());
                }
                // This must equal the id at position 1, since WHERE selects the row being
                // rewritten.
                statement.bindLong(4, weightData.getId());
                return;
        }
    }

    /**
     * Both kinds go through bind; an argument that is not a WeightData throws ClassCastException.
     */
    public final void bindEntity(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                bind(statement, (WeightData) obj);
                return;
            default:
                bind(statement, (WeightData) obj);
                return;
        }
    }

    public WeightDataMutationAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }
}
