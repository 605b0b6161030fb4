package achievement

/** Marks the screen that handles leaving the app (the main screen). */
interface ExitListener
