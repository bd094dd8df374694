package com.obvadex.commons.ads.model;

/**
 * An ad that the listener callbacks report on.
 */
public class AdBase {
}
