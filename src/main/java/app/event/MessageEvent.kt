package app.event

/**
 * Posted sticky on the default EventBus once the main screen has started; it carries nothing,
 * it only tells the tabs to reload.
 */
class MessageEvent
