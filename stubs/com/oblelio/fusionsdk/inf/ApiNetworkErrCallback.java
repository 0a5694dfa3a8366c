// Stand-in for the fusion host's network-error dialog callback (host program that can't be had).
package com.oblelio.fusionsdk.inf;

public interface ApiNetworkErrCallback {
    void onNetworkErrOkCallback();

    void onNetworkErrCancelCallback();
}
