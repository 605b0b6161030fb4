// Stands in for an R8-merged static holder decompiled under this name: a is set when this app's package is in
// the ad wrapper's bundled package list (TaskRunner kind 3).
package com.facebook.applinks;

public final class b_2 {
    public static volatile boolean a;
}
