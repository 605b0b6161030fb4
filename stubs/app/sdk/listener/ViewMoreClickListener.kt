// Stands in for an SDK singleton type decompiled under this name; PermissionChecks.kt only keeps an instance in a field.
package app.sdk.listener

class ViewMoreClickListener
