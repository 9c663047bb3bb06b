// Stand-in for the Google Mobile Ads SDK, which no registry here serves with the API this app calls.
// It shows no ad and reaches no server: it only lets the app's ad calls run.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
