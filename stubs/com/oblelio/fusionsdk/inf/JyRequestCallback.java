// Stand-in for the fusion host's HTTP request callback (host program that can't be had): the
// host's HTTP layer calls it once per request.
package com.oblelio.fusionsdk.inf;

public interface JyRequestCallback {
    boolean onRequestCallback(int requestType, boolean isNetworkSucc, String result);
}
