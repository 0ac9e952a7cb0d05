// Stand-in for the Google Cast SDK (play-services-cast): MediaInfo, only what the app calls.
// No cast device is ever found, so nothing built here is ever sent: the values are not kept.
package com.google.android.gms.cast;

public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;

    private MediaInfo() {
    }

    public static class Builder {
        public Builder(String contentId) {
        }

        public Builder setStreamType(int streamType) {
            return this;
        }

        public Builder setContentType(String contentType) {
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            return this;
        }

        public Builder setStreamDuration(long streamDuration) {
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo();
        }
    }
}
