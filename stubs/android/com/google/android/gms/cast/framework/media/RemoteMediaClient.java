// Stand-in for the Google Cast framework (play-services-cast-framework): RemoteMediaClient. It
// belongs to a cast session, which is never made here (no cast device is ever found): the type
// only.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;

import org.json.JSONObject;

public abstract class RemoteMediaClient {
    private RemoteMediaClient() {
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    public abstract void registerCallback(Callback callback);

    public abstract void unregisterCallback(Callback callback);

    public abstract void load(MediaLoadRequestData loadRequestData);

    public abstract void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, JSONObject customData);
}
