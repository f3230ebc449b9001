/*
 * Single-method callback that hands an int to its implementer through onSelect.
 */
package com.zenroro.caller.screen.sprite.calllog;

public interface IndexSelectionCallback {
    void onSelect(int n);
}
