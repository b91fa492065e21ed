/*
 * Application class that adds multidex support and nothing else.
 */
package com.norrevex.archeryhunting;

import android.support.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
}
