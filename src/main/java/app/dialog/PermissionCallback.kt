package app.dialog

/** Told which permission tab of the permission dialog the user acted on. */
interface PermissionCallback {
    fun onPermissionResult(type: Int)
}
