/*
 * Stand-in for ConvenientBanner's holder factory (the library can't be had here): the banner asks
 * it for a new Holder for each page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
