package app.achievement

/** Implemented by the activity that hosts the tab fragments; the fragments check for it on attach. */
interface FragmentListener
