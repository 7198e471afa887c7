// Stand-in for Google Analytics' Tracker (not served here).
package com.google.android.gms.analytics;

public class Tracker {
}
