// Stand-in for the UC (九游) game SDK's cn.gundam.sdk.shell.even.SDKEventReceiver: games subclass it and
// mark private handler methods with @Subscribe(event = N); UCGameSdk calls them by reflection.
package cn.gundam.sdk.shell.even;

public class SDKEventReceiver {
}
