/*
 * Declares the callbacks through which an ad reports, each taking the ad it concerns. All of them
 * are abstract, so a direct subclass must implement every one, and onAdError also names the ad
 * source and the exception.
 */
package com.obvadex.commons.ads;

import com.obvadex.commons.ads.model.AdBase;

/**
 * The events of an ad's life, from loading to its reward.
 */
public abstract class AdListener {
    public abstract void onAdNoFound(AdBase adBase);

    public abstract void onAdStartLoad(AdBase adBase);

    public abstract void onAdLoadSucceeded(AdBase holder);

    public abstract void onAdError(AdBase holder, String adSource, Exception error);

    public abstract void onAdShow(AdBase holder);

    public abstract void onAdInit(AdBase holder, String id);

    public abstract void onAdView(AdBase holder);

    public abstract void onAdViewEnd(AdBase holder);

    public abstract void onAdClosed(AdBase holder);

    public abstract void onAdClicked(AdBase holder);

    public abstract void onRewarded(AdBase holder);
}
