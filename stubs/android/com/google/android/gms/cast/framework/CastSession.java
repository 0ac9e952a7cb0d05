// Stand-in for the Google Cast framework (play-services-cast-framework): CastSession. No cast
// device is ever found, so no session is ever made: the type only.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class CastSession {
    private CastSession() {
    }

    public abstract RemoteMediaClient getRemoteMediaClient();
}
