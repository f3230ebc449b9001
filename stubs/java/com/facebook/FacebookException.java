// Stand-in for the Facebook SDK's FacebookException (sign-in is not rebuilt): a failed login; the stand-in login never fails.
package com.facebook;

/**
 * Only the no-argument constructor exists here, while the SDK's exception can also be built with a
 * message or a cause.
 */
public class FacebookException extends RuntimeException {
}
