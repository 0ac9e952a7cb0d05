// Stand-in for the Facebook SDK (facebook-core): FacebookSdk. The login stand-in needs no setup.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
