// Stand-in for Google's ads SDK, which no registry here serves: no network and nothing drawn; it keeps
// the request it was given and counts its shows, so that a test can see them.
package com.google.android.gms.ads;

public class InterstitialAd
{
    private AdRequest request;
    private int shows;

    public void loadAd(AdRequest request)
    {
        this.request = request;
    }

    public boolean isLoaded()
    {
        return request != null;
    }

    public void show()
    {
        shows++;
    }

    public int getShowCount()
    {
        return shows;
    }
}
