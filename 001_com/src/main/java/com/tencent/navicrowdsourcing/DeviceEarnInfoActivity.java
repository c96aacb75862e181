/*
 * Declares an Android activity that adds nothing to the base Activity.
 */
package com.tencent.navicrowdsourcing;

import android.app.Activity;

public class DeviceEarnInfoActivity extends Activity {
}
