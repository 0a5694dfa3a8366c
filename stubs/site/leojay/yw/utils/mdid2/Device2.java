// Stand-in for site.leojay.yw.utils.mdid2.Device2, a wrapper over the MSA (移动安全联盟) OAID device service.
// The service is a vendor SDK plus an OS service on the phone; this stand-in answers as a device without
// that service does: init checks for the certificate, getOaid reports DEVICE_NOT_SUPPORT to the error callback.
package site.leojay.yw.utils.mdid2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class Device2 {
    private CertContentInvoke certContentInvoke;
    private ThrowableListener throwableListener;
    private boolean init;

    /** Supplies the app's MSA certificate (PEM). */
    public interface CertContentInvoke {
        String certContent();
    }

    public interface ThrowableListener {
        void onThrowable(Throwable throwable);
    }

    public interface OaidListener {
        void onOaid(String oaid);
    }

    public void setCertContentInvoke(CertContentInvoke certContentInvoke) {
        this.certContentInvoke = certContentInvoke;
    }

    public void setThrowableListener(ThrowableListener throwableListener) {
        this.throwableListener = throwableListener;
    }

    public void init(Application application) throws DeviceException {
        String cert = certContentInvoke == null ? null : certContentInvoke.certContent();
        if (TextUtils.isEmpty(cert)) {
            DeviceException e = new DeviceException(DeviceException.ErrorType.CERT_ERROR, "no MSA certificate");
            if (throwableListener != null) throwableListener.onThrowable(e);
        }
        init = true;
    }

    public void getOaid(Context context, OaidListener listener, ThrowableListener error) {
        DeviceException e = init
                ? new DeviceException(DeviceException.ErrorType.DEVICE_NOT_SUPPORT, "device has no OAID service")
                : new DeviceException(DeviceException.ErrorType.NOT_INIT, "Device2 not initialised");
        if (throwableListener != null) throwableListener.onThrowable(e);
        error.onThrowable(e);
    }
}
