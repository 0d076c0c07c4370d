/*
 * Stand-in for the GroMore mediation SDK's reward-video slot; the stand-in plays no video, so the
 * builder keeps none of the settings.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {

    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setUseSurfaceView(boolean use) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
