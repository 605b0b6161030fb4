/*
 * Builds the insert statement for one of three Room tables, chosen by kind, and binds each
 * entity's fields to it. Room compiles the text from createQuery and then calls bind once for each
 * entity. The kind given at construction must therefore match the type of every entity passed in,
 * or the cast in bind throws ClassCastException.
 */
package adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking;
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData;
import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData;

import database.dao.HistoryDao;

/**
 * Insert statements of the three DAOs: kind 7 runningAndBikingData (HistoryDao), 8 stepsData,
 * 9 weightData. An id of 0 becomes NULL, so SQLite picks the next id.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Read only for kind 7, where it must be a HistoryDao, because its latLngConverter turns the
     * coordinate list into a column value.
     */
    public final Object dao;
    public final int kind;

    public EntityInsertAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Any kind other than 7 or 8 falls to the weightData branch.
        switch (this.kind) {
            case 7:
                // OR ABORT makes a constraint violation fail this insert with an error, instead of
                // replacing or skipping the row.
                return "INSERT OR ABORT INTO `runningAndBikingData` (`id`,`steps`,`distance`,`calories`,`timeRunning`,`timeStart`,`timeEnd`,`cityStart`,`cityEnd`,`highSpeed`,`averageSpeed`,`timeLine`,`style`,`latLngList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR ABORT INTO `stepsData` (`id`,`steps`,`goal`,`calories`,`distance`,`time`,`currentDate`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `weightData` (`id`,`valueCurrent`,`timeCurrent`) VALUES (nullif(?, 0),?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 7: {
                RunningAndBiking r = (RunningAndBiking) entity;
                // Values bind to the placeholders by position, so this array order must match the
                // column list in createQuery, and a new column must be added in both places.
                SimpleSQLiteQuery.bind(statement, new Object[]{r.getId(), r.getSteps(), r.getDistance(),
                        r.getCalories(), r.getTimeRunning(), r.getTimeStart(), r.getTimeEnd(), r.getCityStart(),
                        r.getCityEnd(), r.getHighSpeed(), r.getAverageSpeed(), r.getTimeLine(), r.getStyle(),
                        ((HistoryDao) this.dao).latLngConverter.fromLatLngList(r.getLatLngList())});
                return;
            }
            case 8: {
                StepsData s = (StepsData) entity;
                SimpleSQLiteQuery.bind(statement, new Object[]{s.getId(), s.getSteps(), s.getGoal(),
                        s.getCalories(), s.getDistance(), s.getTime(), s.getCurrentDate(), s.getStatus()});
                return;
            }
            default: {
                WeightData w = (WeightData) entity;
                // The three values fill the three placeholders of the weightData insert, with the
                // id first.
                SimpleSQLiteQuery.bind(statement, new Object[]{w.getId(), w.getValueCurrent(), w.getTimeCurrent()});
            }
        }
    }
}
