// Stand-in for the Facebook SDK's AccessToken (sign-in is not rebuilt): a local token that the stand-in LoginManager hands out.
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    private static AccessToken current;

    final Set<String> permissions;

    public AccessToken(Collection<String> permissions) {
        this.permissions = new HashSet<String>(permissions);
    }

    /** The token of the last login in this process, or null before any login. */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * The token is only kept in a static field here, while the SDK also caches the token for later
     * sessions and broadcasts the change.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
