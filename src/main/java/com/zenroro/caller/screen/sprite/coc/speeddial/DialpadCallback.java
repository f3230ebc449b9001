package com.zenroro.caller.screen.sprite.coc.speeddial;

/**
 * Told by SpeedDialManager when its contact matches change.
 */
public interface DialpadCallback {

    /** A search has found its matches. */
    void onSpeedDialsLoaded();

    /** The matches were cleared. */
    void onSpeedDialsChanged();
}
