// Stand-in for the Heyzap ad SDK: the owner of the no-op HTTP response handler (NoOpResponseHandler).
package com.heyzap.sdk.ads;

class t {
}
