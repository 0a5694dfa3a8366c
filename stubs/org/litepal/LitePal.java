// Stand-in for org.litepal.LitePal (the LitePal ORM, not served on Maven Central).
// The code only calls LitePal.initialize(Context) at start-up and declares no models or litepal.xml,
// so the stand-in keeps the application context as LitePal does and nothing more.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
