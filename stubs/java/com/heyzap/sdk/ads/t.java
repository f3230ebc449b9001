// Stand-in for the Heyzap ad SDK (ads never fill): the owner of the no-op HTTP response handler u.
package com.heyzap.sdk.ads;

class t {
}
