// Stand-in for the Google Cast SDK (play-services-cast): MediaLoadRequestData, only what the app
// calls. It is only built for a cast session, which is never made here (no cast device is ever
// found): the values are not kept.
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    private MediaLoadRequestData() {
    }

    public static class Builder {
        public Builder setMediaInfo(MediaInfo mediaInfo) {
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData();
        }
    }
}
