// Stand-in for Google's ads SDK, which no registry here serves: the banner size constant only.
package com.google.android.gms.ads;

public final class AdSize
{
    public static final AdSize BANNER = new AdSize();
}
