/*
 * Declares an empty Activity subclass with no behavior of its own.
 */
package com.lanneza.third.fx.lianyun;

import android.app.Activity;

public class ThirdGameSplashActivity extends Activity {
}
