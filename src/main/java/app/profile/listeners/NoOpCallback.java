package app.profile.listeners;

import callbacks.ActionCallback;

/**
 * Callback subclass adding no behaviour of its own.
 */
public final class NoOpCallback extends ActionCallback {}
