/*
 * Keeps one database row of steps per day, filled from the cumulative step counter sensor, and
 * mirrors that row in a foreground notification and in local broadcasts. onStartCommand stores a
 * default weekly goal when none exists, registers the listener, loads today's stored total into
 * lastSteps and posts the notification. Each sensor event becomes a difference from the sensor
 * value saved with AppPrefs.setStepLate (key "stepLate" in prefs "data"), and that difference is
 * added to today's StepsData row. When the day changes, the newest earlier row is scored against
 * its weekday goal and a new zero row is inserted. Until AppPrefs.isCheckRun is true, events only
 * move the saved sensor value.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.components

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.database.AppDatabaseProvider
import app.dialog.TrackingState
import app.dialog.AppPrefs
import app.dialog.FormatUtils
import app.util.UtilityHelpers
import prefs.PrefsKeys
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.model.GoalData
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Suppress("RedundantOverride")
class StepCounterService : Service(), SensorEventListener {
    /**
     * Id 1 differs from RunningAndBikingService's id 2, so the two notifications do not replace
     * each other.
     */
    private val notificationId = 1
    /**
     * Today's step total as last shown. onStartCommand loads it from the database, and each
     * counted sensor event updates it.
     */
    private var lastSteps = 0
    /**
     * Created in onStartCommand. Every use goes through ?., so calls made before that point change
     * nothing.
     */
    private var remoteViews: RemoteViews? = null
    private var sensorManager: SensorManager? = null
    private var stepsData: StepsData? = null
    private var notificationManager: NotificationManager? = null

    /**
     * Builds a new notification from the current remoteViews text each time it is called. Posting
     * it again under notificationId replaces the one already shown, and setOnlyAlertOnce keeps
     * those updates silent after the first alert.
     */
    private fun buildNotification(): Notification {
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("fromNotification", true)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras instead of creating another one.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        return  NotificationCompat.Builder(this@StepCounterService, "CHANNEL_ID").apply {
            setContentTitle(getString(R.string.app_name))
            setColor(ContextCompat.getColor(this@StepCounterService, R.color.alertmessage))
            setSmallIcon(R.drawable.ic_analytics)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setCustomContentView(remoteViews)
            setCategory(Notification.CATEGORY_SERVICE)
            setOnlyAlertOnce(true)
            setSound(sound)
            setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            setContentIntent(pendingIntent)
            setVibrate(longArrayOf(0))
            setDefaults(Notification.DEFAULT_LIGHTS)
            setVisibility(Notification.VISIBILITY_PUBLIC)
            setPriority(Notification.PRIORITY_HIGH)
            setShowWhen(false)
        }.build()
    }

    /**
     * Sent on every counted event with today's total. The action "updateDataFromService" sets it
     * apart from the rate-limited report broadcast.
     */
    private fun sendStepBroadcast(lastSteps: Int) {
        val intent = Intent("updateDataFromService")
        intent.putExtra("dataStep", lastSteps)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onSensorChanged(event: SensorEvent) {
        // TYPE_STEP_COUNTER reports one float in values[0]: the total number of steps since the
        // device last booted. It does not send one event per step.
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // Readings above Int.MAX_VALUE are ignored, so the conversion below never has to clamp
            // them.
            if (event.values[0] > Integer.MAX_VALUE) {
                return
            }
            var currentSteps = event.values[0].toInt()
            // isCheckRun controls counting. In the else branch the reading only becomes the new
            // baseline, so steps taken before counting is enabled are never added.
            if (AppPrefs.isCheckRun(this@StepCounterService)) {
                Log.e("TAG", "checkFirstData: $currentSteps")

                val goalData =
                    AppPrefs.loadGoalData(this@StepCounterService, PrefsKeys.GOAL_KEY)
                // Goal index 0 is Monday and 6 is Sunday, to match numberDay below. loadGoalData
                // must return a goal with at least seven entries; onStartCommand saves a
                // seven-entry default when none is stored.
                val listGoal = intArrayOf(
                    goalData!!.listStep[0],
                    goalData.listStep[1],
                    goalData.listStep[2],
                    goalData.listStep[3],
                    goalData.listStep[4],
                    goalData.listStep[5],
                    goalData.listStep[6]
                )

                val currentTime = System.currentTimeMillis()
                val format = SimpleDateFormat("dd/MM/yyyy")

                // The !! requires the database, the DAO and its row list all to be non-null.
                val totalDays = AppDatabaseProvider.getDatabase(this)?.getStepsDao()?.all!!


                // The table has no rows, so this is the very first record. A zero row for today is
                // inserted, the current reading becomes the baseline and 0 is broadcast. For
                // example, a reading of 12000 sets stepLate to 12000, and a next reading of 12005
                // then adds 5 steps.
                if (totalDays.isEmpty()) {
                    stepsData = StepsData()
                    stepsData!!.steps = 0
                    stepsData!!.currentDate = currentTime
                    stepsData!!.time = FormatUtils.formatDuration(0)
                    stepsData!!.calories = DecimalFormat(
                        "##.##",
                        DecimalFormatSymbols(Locale.US)
                    ).format(0 * 0.04).toDouble()

                    stepsData!!.distance = try {
                        DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(
                            0L * (78) / (100000f)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }.toDouble()
                    stepsData!!.status = 0

                    Log.e("TAG", "checkFirstDatasetadas: $currentSteps")
                    AppPrefs.setStepLate(this@StepCounterService, currentSteps)

                    remoteViews?.setTextViewText(R.id.tvStep, 0.toString() + " steps")
                    remoteViews?.setTextViewText(R.id.tvCal, 0.toString() + " kcal")
                    remoteViews?.setTextViewText(R.id.tvDistance, 0.toString() + " km")

                    notificationManager?.notify(notificationId, buildNotification())

                    AppDatabaseProvider.getDatabase(this)?.getStepsDao()
                        ?.insert(stepsData!!)

                    AppPrefs.setCheckRun(this@StepCounterService, true)

                    sendStepBroadcast(0)
                } else {
                    // Keeps the rows whose date, written as dd/MM/yyyy, equals today's. Only the
                    // first match is used below.
                    val listDataCurrent = java.util.ArrayList<StepsData>()
                    for (dataItem in totalDays) {
                        if (UtilityHelpers.isDateEqual(currentTime, format, UtilityHelpers.getStepDate(dataItem, format))) {
                            listDataCurrent.add(dataItem)
                        }
                    }

                    // No row exists for today, so the day has changed since the last stored row.
                    // totalDays' last element is treated as the previous day, which depends on the
                    // DAO returning rows in date order.
                    if(listDataCurrent.isEmpty()){

                        val data = totalDays[totalDays.size - 1]
                        val currentDayMillis = data.currentDate

                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = currentDayMillis

                        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

                        // Converts Calendar's Sunday-first constants into the Monday-first goal
                        // index. For example, a row dated on a Wednesday is checked against
                        // listGoal[2].
                        val numberDay = when (dayOfWeek) {
                            Calendar.MONDAY -> 0
                            Calendar.TUESDAY -> 1
                            Calendar.WEDNESDAY -> 2
                            Calendar.THURSDAY -> 3
                            Calendar.FRIDAY -> 4
                            Calendar.SATURDAY -> 5
                            Calendar.SUNDAY -> 6
                            else -> -1
                        }

                        val stepYesterday = data.steps
                        val goalYesterday = listGoal[numberDay]

                        // Status 1 means the step count reached the day's goal, -1 means it fell
                        // short, and 0 marks today's open row. For example, 6500 steps against a
                        // goal of 6000 gives 1.
                        if(stepYesterday >= goalYesterday){
                            data.status = 1
                        }else{
                            data.status = -1
                        }
                        AppDatabaseProvider.getDatabase(this)?.getStepsDao()?.update(data)

                        stepsData = StepsData()
                        stepsData!!.steps = 0
                        stepsData!!.currentDate = currentTime
                        stepsData!!.time = FormatUtils.formatDuration(stepsData!!.steps)
                        stepsData!!.calories = DecimalFormat(
                            "##.##",
                            DecimalFormatSymbols(Locale.US)
                        ).format(stepsData!!.steps * 0.04).toDouble()

                        stepsData!!.distance =  try {
                            DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(
                                stepsData!!.steps.toLong() * (78) / (100000f)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }.toDouble()
                        stepsData!!.status = 0

                        // The event that opens a new day only sets the baseline. The new row
                        // starts at 0, and counting begins with the next event.
                        AppPrefs.setStepLate(this@StepCounterService, currentSteps)
                        AppPrefs.setCheckRun(this@StepCounterService, true)

                        AppDatabaseProvider.getDatabase(this)?.getStepsDao()?.insert(stepsData!!)

                        sendStepBroadcast(0)
                    }else{
                        val data = listDataCurrent[0]

                        // After a phone restart the sensor counts from 0 again, below the baseline
                        if (currentSteps < getSharedPreferences("data", MODE_PRIVATE).getInt("stepLate", 0)) AppPrefs.setStepLate(this@StepCounterService, 0)
                        // Add the steps counted since the last stored sensor value
                        data.steps += currentSteps - getSharedPreferences("data", MODE_PRIVATE).getInt("stepLate", 0)
                        // Time, calories and distance are recomputed from the whole day total, not
                        // increased step by step. Example: 400 steps stored, baseline 12000,
                        // reading 12030 gives 430. After a reboot, a reading of 25 first resets
                        // the baseline to 0 and then gives 425.
                        data.time = FormatUtils.formatDuration(data.steps)
                        data.calories = FormatUtils.stepsToCalories(data.steps)
                        data.distance =FormatUtils.formatDistance(data.steps).toDouble()
                        AppDatabaseProvider.getDatabase(this)?.getStepsDao()?.update(data)

                        // The current reading becomes the baseline for the next event, so each
                        // counted sensor step is added to the row only once.
                        AppPrefs.setStepLate(this@StepCounterService, currentSteps)
                        // The report broadcast is sent at most once every 5000 ms. The timestamp
                        // is shared through TrackingState.lastReportTime.
                        var checkInterReady = System.currentTimeMillis() - TrackingState.lastReportTime > 5000
                        Log.e("TAG", "checkFirstData1113: $currentSteps")
                        sendStepBroadcast(data.steps)
                        Log.e("TAG", "checkInterReady: " + (System.currentTimeMillis() - TrackingState.lastReportTime))

                        // checkInterReady is worked out before the regular broadcast goes out.
                        // Example: with events 3000 ms and 6000 ms after the last report, only the
                        // second sends "updateDataReportFromService" and moves lastReportTime
                        // forward.
                        if (checkInterReady) {
                            val intent = Intent("updateDataReportFromService")
                            intent.putExtra("dataStep", data.steps)
                            LocalBroadcastManager.getInstance(this@StepCounterService).sendBroadcast(intent)

                            TrackingState.lastReportTime = System.currentTimeMillis()
                        }

                        lastSteps = data.steps

                        // The notification text here comes from FormatUtils, while onStartCommand
                        // writes it with the inline 0.04 and 78/100000 formulas.
                        remoteViews?.setTextViewText(R.id.tvStep, data.steps.toString() + " steps")
                        remoteViews?.setTextViewText(
                            R.id.tvCal,
                            FormatUtils.stepsToCalories(data.steps).toString() + " kcal"
                        )
                        remoteViews?.setTextViewText(R.id.tvDistance, FormatUtils.formatDistance(data.steps) + " km")

                        notificationManager?.notify(notificationId, buildNotification())
                    }
                }

            } else {
                // Keeps the baseline following the sensor, so the first counted event adds only
                // the steps taken after counting was enabled.
                AppPrefs.setStepLate(this, currentSteps)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Stops sensor callbacks. After a sticky restart, onStartCommand registers the listener again.
     */
    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(this)
    }

    @SuppressLint("ForegroundServiceType")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A default goal of 6000 steps for each of the seven days is saved only when no goal
        // exists. This lets onSensorChanged read seven entries.
        if (AppPrefs.loadGoalData(this, PrefsKeys.GOAL_KEY) == null) {
            val listStep: MutableList<Int> = java.util.ArrayList()

            for (i in 0..6) listStep.add(6000)
            val goalData = GoalData(0, listStep)

            AppPrefs.saveGoalData(this, goalData, PrefsKeys.GOAL_KEY)
        }

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
        var stepSensor: Sensor? = null
        if (sensorManager != null) {
            // If the device has no step counter, no listener is registered. The notification is
            // still posted with the stored total, but onSensorChanged is never called.
            stepSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        }
        if (stepSensor != null) {
            sensorManager!!.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Must exist before buildNotification runs below, because the notification's custom view
        // is taken from it.
        remoteViews = RemoteViews(this.packageName, R.layout.notification_step_counter)

        val allData = AppDatabaseProvider.getDatabase(this)?.getStepsDao()?.all
        val format = SimpleDateFormat("dd/MM/yyyy")
        val currentTime = System.currentTimeMillis()
        val listDataCurrent = java.util.ArrayList<StepsData>()

        allData!!.forEach { dataItem ->
            if (UtilityHelpers.isDateEqual(currentTime, format, UtilityHelpers.getStepDate(dataItem, format))) {
                listDataCurrent.add(dataItem)
            }
        }
        // When today has no row yet, lastSteps keeps its current value, which is 0 for a new
        // instance.
        if (listDataCurrent.isNotEmpty()) {
            lastSteps = listDataCurrent[0].steps
        }

        remoteViews?.setTextViewText(R.id.tvStep, lastSteps.toString() + " steps")
        // Example: 2500 steps shows "100.0 kcal". On the next line, 2500 × 78 / 100000 gives "1.95
        // km".
        remoteViews?.setTextViewText(
            R.id.tvCal, DecimalFormat(
                "##.##",
                DecimalFormatSymbols(Locale.US)
            ).format(lastSteps * 0.04).toDouble().toString() + " kcal"
        )
        remoteViews?.setTextViewText(
            R.id.tvDistance, try {
                DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(
                    lastSteps.toLong() * (78) / (100000f)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            } + " km"
        )

        val builder = buildNotification()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.startForeground(notificationId, builder)
        } else {
            this.startForeground(notificationId, builder)
        }
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then reloads today's total from the database.
        return START_STICKY
    }
}
