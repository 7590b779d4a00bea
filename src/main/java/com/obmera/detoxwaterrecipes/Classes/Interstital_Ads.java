package com.obmera.detoxwaterrecipes.Classes;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Requests an interstitial when created; showInterstitial() shows the last one requested once it has
 * loaded.
 */
public class Interstital_Ads
{
    public static InterstitialAd mInterstitialAd;

    public Interstital_Ads()
    {
        mInterstitialAd = new InterstitialAd();
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial()
    {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }
}
