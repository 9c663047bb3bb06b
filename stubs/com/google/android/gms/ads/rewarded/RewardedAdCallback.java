// Stand-in for the Google Mobile Ads SDK, which no registry here serves with the API this app calls.
// It shows no ad and reaches no server: it only lets the app's ad calls run.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
