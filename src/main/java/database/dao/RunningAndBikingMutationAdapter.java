/*
 * Gives Room one reusable SQL statement for runningAndBikingData, fixed by kind at construction:
 * either a delete by id or a full-row update.
 */
package database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RunningAndBikingMutationAdapter extends SharedSQLiteStatement {

    public final int kind;

    @Override
    public final String createQuery() {
        // Kind 0 is the delete and any other value is the update. The update has 15 placeholders:
        // the 14 columns, then id again for WHERE.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `runningAndBikingData` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `runningAndBikingData` SET `id` = ?,`steps` = ?,`distance` = ?,`calories` = ?,`timeRunning` = ?,`timeStart` = ?,`timeEnd` = ?,`cityStart` = ?,`cityEnd` = ?,`highSpeed` = ?,`averageSpeed` = ?,`timeLine` = ?,`style` = ?,`latLngList` = ? WHERE `id` = ?";
        }
    }

    public RunningAndBikingMutationAdapter(HistoryDao historyDao, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }
}
