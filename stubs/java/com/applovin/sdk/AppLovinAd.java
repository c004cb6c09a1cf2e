// Stand-in for the AppLovin SDK's ad: one ad received by a preload.
package com.applovin.sdk;

public final class AppLovinAd {
}
