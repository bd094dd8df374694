/*
 * Checks that a listener overriding only three of the callbacks can still receive all of them, and
 * that the callbacks it doesn't override record nothing.
 */
package com.obvadex.commons;

import static org.junit.Assert.assertEquals;

import com.obvadex.commons.ads.model.AdBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdListenerTest {
    @Test
    public void aSubclassOverridesOnlyTheRequiredCallbacks() {
        final List<String> events = new ArrayList<>();
        com.obvadex.commons.ads.AdListener listener = new AdListener() {
            @Override
            public void onAdNoFound(AdBase adBase) {
                events.add("noFound");
            }

            @Override
            public void onAdLoadSucceeded(AdBase holder) {
                events.add("loaded");
            }

            @Override
            public void onAdError(AdBase holder, String adSource, Exception error) {
                events.add("error " + adSource);
            }
        };
        AdBase ad = new AdBase();
        listener.onAdStartLoad(ad);
        listener.onAdLoadSucceeded(ad);
        listener.onAdShow(ad);
        listener.onAdClicked(ad);
        listener.onRewarded(ad);
        listener.onAdClosed(ad);
        // onAdNoFound is overridden but never called, so exactly two entries are expected, in call
        // order: the load, then the error with its source.
        listener.onAdError(ad, "network", new Exception());
        assertEquals(List.of("loaded", "error network"), events);
    }
}
