// Stand-in for the ad service's reward: it carries nothing.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
