/*
 * Class with no fields and no behavior beyond an empty package-private constructor.
 */
package com.zenroro.caller.screen.sprite.calllog;

class EmptyPlaceholder {
    EmptyPlaceholder() {
    }
}
