// Stand-in for the UC (九游) game SDK's screen orientation constants.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
