package database.dao;

import persistence.AppDatabase2;
import persistence.EntityMutationAdapter;

import sqlite.SqliteStatement;

import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData;

/**
 * kind 0 deletes a stepsData row by id; any other kind updates all columns of the row with that
 * id.
 */
public final class StepsDataMutationAdapter extends EntityMutationAdapter {

    public final int kind;

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `stepsData` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `stepsData` SET `id` = ?,`steps` = ?,`goal` = ?,`calories` = ?,`distance` = ?,`time` = ?,`currentDate` = ?,`status` = ? WHERE `id` = ?";
        }
    }

    /**
     * Placeholders are 1-based and follow the column order in createQuery. The update binds the id
     * twice: as the new value (1) and as the WHERE key (9).
     */
    public final void bind(SqliteStatement sQLitePreparedStatement, StepsData stepsData) {
        switch (this.kind) {
            case 0:
                sQLitePreparedStatement.bindLong(1, stepsData.getId());
                return;
            default:
                sQLitePreparedStatement.bindLong(1, stepsData.getId());
                sQLitePreparedStatement.bindLong(2, stepsData.getSteps());
                sQLitePreparedStatement.bindLong(3, stepsData.getGoal());
                // This bindDouble takes the value first and the index second.
                sQLitePreparedStatement.bindDouble(stepsData.getCalories(), 4);
                sQLitePreparedStatement.bindDouble(stepsData.getDistance(), 5);
                // time is the only field here that may be null; it is bound as SQL NULL.
                if (stepsData.getTime() == null) {
                    sQLitePreparedStatement.bindNull(6);
                } else {
                    sQLitePreparedStatement.bindString(6, stepsData.getTime());
                }
                sQLitePreparedStatement.bindLong(7, stepsData.getCurrentDate());
                sQLitePreparedStatement.bindLong(8, stepsData.getStatus());
                sQLitePreparedStatement.bindLong(9, stepsData.getId());
                return;
        }
    }

    public final void bindEntity(SqliteStatement sQLitePreparedStatement, Object obj) {
        switch (this.kind) {
            case 0:
                bind(sQLitePreparedStatement, (StepsData) obj);
                return;
            default:
                bind(sQLitePreparedStatement, (StepsData) obj);
                return;
        }
    }

    public StepsDataMutationAdapter(AppDatabase2 roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }
}
