/*
 * Handling of no-fill, load success and errors stays abstract, so each subclass must supply it.
 * The other lifecycle callbacks get empty bodies, so a subclass overrides only the ones it needs.
 */
package com.obvadex.commons;

import com.obvadex.commons.ads.model.AdBase;

public abstract class AdListener extends com.obvadex.commons.ads.AdListener {
    @Override
    public abstract void onAdNoFound(AdBase adBase);

    /**
     * Empty default, so load starts are ignored unless overridden.
     */
    @Override
    public void onAdStartLoad(AdBase adBase) {

    }

    @Override
    public abstract void onAdLoadSucceeded(AdBase holder);

    @Override
    public abstract void onAdError(AdBase holder, String adSource, Exception error);

    @Override
    public void onAdShow(AdBase holder) {

    }

    @Override
    public void onAdInit(AdBase holder, String id) {

    }

    @Override
    public void onAdView(AdBase holder) {

    }

    @Override
    public void onAdViewEnd(AdBase holder) {

    }

    @Override
    public void onAdClosed(AdBase holder) {

    }

    @Override
    public void onAdClicked(AdBase holder) {

    }

    @Override
    public void onRewarded(AdBase holder) {

    }
}
