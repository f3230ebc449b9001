package com.zenroro.caller.screen.sprite.calllog;

/**
 * Page state shared between the main screen's pages.
 */
class PageFlags {
    /** Set by Favourites' add button: the next contact tapped is added to favourites. */
    static boolean addToFavoritesOnPick;
    /** Set while Recents is shown: the next visit to Favourites shows an interstitial. */
    static boolean showFavoritesInterstitial;
}
