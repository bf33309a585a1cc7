// Stand-in for the AdMob SDK's LoadAdError: the ad service is not rebuilt here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
