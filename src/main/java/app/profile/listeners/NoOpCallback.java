/*
 * AdCallback subclass adding nothing; every callback keeps base behavior.
 */
package app.profile.listeners;

import callbacks.AdCallback;

public final class NoOpCallback extends AdCallback {}
