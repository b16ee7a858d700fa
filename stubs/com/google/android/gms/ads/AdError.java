// Stand-in for the ad service's error: it carries nothing.
package com.google.android.gms.ads;

public class AdError {
}
