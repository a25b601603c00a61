// Stand-in for the Facebook SDK's error type (sign-in is not rebuilt here).
package com.facebook;

public class FacebookException extends RuntimeException {
}
