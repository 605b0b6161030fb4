package app.dialog

object TrackingState {
    /** A run or ride is being tracked: the running service counts steps only while it is set. */
    @JvmField
    var isTracking = false

    /** When the step service last sent its report. */
    @JvmField
    var lastReportTime = 0L
}
