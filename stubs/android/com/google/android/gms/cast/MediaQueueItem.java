// Stand-in for the Google Cast SDK (play-services-cast): MediaQueueItem, only what the app calls.
// No cast device is ever found, so nothing built here is ever sent: the values are not kept.
package com.google.android.gms.cast;

public class MediaQueueItem {
    private MediaQueueItem() {
    }

    public static class Builder {
        public Builder(MediaInfo media) {
        }

        public MediaQueueItem build() {
            return new MediaQueueItem();
        }
    }
}
