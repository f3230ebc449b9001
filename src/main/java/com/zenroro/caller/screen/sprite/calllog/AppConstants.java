/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.zenroro.caller.screen.sprite.calllog;

public final class AppConstants {
}
