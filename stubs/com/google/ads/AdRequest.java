package com.google.ads;

/** Stand-in for the ad network SDK's ad request. */
public class AdRequest {
}
