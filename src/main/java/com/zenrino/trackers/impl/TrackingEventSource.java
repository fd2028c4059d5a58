/*
 * Where in the app a tracked event was started.
 */
package com.zenrino.trackers.impl;

public enum TrackingEventSource {
    TOP_PANEL, NATIVE_MENU
}
