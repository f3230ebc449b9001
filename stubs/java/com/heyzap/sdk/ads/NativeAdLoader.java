// Stand-in for the Heyzap ad SDK (ads never fill): the native ad loader (never fetches).
package com.heyzap.sdk.ads;

public class NativeAdLoader {
}
