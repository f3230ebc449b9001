package com.zenroro.caller.screen.sprite.calllog;

/**
 * Which bottom tab the main screen shows as selected; the settings page sets both when it opens.
 */
class TabState {
    /** The settings ("voicemail") tab is selected. */
    static boolean voicemailSelected;
    /** The dialpad tab is selected. */
    static boolean keypadSelected;
}
