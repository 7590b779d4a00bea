package com.obmera.detoxwaterrecipes;

/**
 * Holds the banner ad unit id that the detail and favourites screens show; Google's published test
 * banner id, as this build has no ad account.
 */
public class Activity_RecyclerList
{
    public static String r_rcpban = "ca-app-pub-3940256099942544/6300978111";
}
