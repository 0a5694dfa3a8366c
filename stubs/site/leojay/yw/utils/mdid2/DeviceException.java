// Stand-in for site.leojay.yw.utils.mdid2.DeviceException (MSA OAID wrapper error, see Device2).
package site.leojay.yw.utils.mdid2;

public class DeviceException extends Exception {
    public enum ErrorType {NOT_INIT, CERT_ERROR, DEVICE_NOT_SUPPORT}

    private final ErrorType errorType;

    public DeviceException(ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
