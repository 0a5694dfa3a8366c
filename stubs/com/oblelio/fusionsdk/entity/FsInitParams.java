// Stand-in for the fusion host's init parameters (host program that can't be had).
package com.oblelio.fusionsdk.entity;

public class FsInitParams {
    /** 1: retry dialog with OK and Cancel, 2: OK only, other: no dialog */
    public int networkErrorReconnectType;
}
