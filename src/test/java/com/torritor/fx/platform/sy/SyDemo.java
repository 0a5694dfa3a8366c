package com.torritor.fx.platform.sy;

import android.app.Application;

import com.lanneza.third.fx.lianyun.MainActivity;
import com.torritor.fx.platform.sy.yw.SyYwPlatform;
import com.torritor.fx.sdk.FWxSDK;
import com.torritor.fx.sdk.core.FxSdkControllerImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** The demo app as a build for the sy platform has it: SyYwPlatform in the meta-data, the application handed to the SDK. */
final class SyDemo {
    private SyDemo() {
    }

    static MainActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(FxSdkControllerImpl.META_PLATFORM, SyYwPlatform.class.getName());
        forget();
        FWxSDK.getInstance().initApplication(app);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The controller keeps the platform it loaded first in this process: the next test loads its own again. */
    static void forget() {
        ReflectionHelpers.setField(FxSdkControllerImpl.getInstance(), "platform", null);
    }
}
