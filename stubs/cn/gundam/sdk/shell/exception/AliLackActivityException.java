// Stand-in for the UC (九游) game SDK's exception thrown when a call is made without an Activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException() {
        super("activity is null");
    }
}
