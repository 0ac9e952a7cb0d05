/*
 * Logs every AVC decoder the device lists, with each profile and level it reports, and notes any
 * decoder that offers Baseline profile at level 3.1 or above. checkAVCSupport returns nothing and
 * only writes to the debug log, so its result can be read only from logcat.
 */
package com.app.storytimeai.util

import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCodecList
import android.util.Log

class CodecChecker {
    val VIDEO_AVC_MIME = "video/avc"

    fun checkAVCSupport() {
        val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        val codecs = codecList.codecInfos

        for (codec in codecs) {
            if (!codec.isEncoder) {
                for (type in codec.supportedTypes) {
                    if (VIDEO_AVC_MIME == type) {
                        Log.d("CodecChecker", "Found AVC decoder: ${codec.name}")
                        val capabilities = codec.getCapabilitiesForType(type)
                        capabilities.profileLevels.forEach { level ->
                            Log.d("CodecChecker", "Profile: ${level.profile}, Level: ${level.level}")
                            // The AVC level constants grow with the level, so this >= test also
                            // matches Baseline levels above 3.1.
                            if (level.profile == CodecProfileLevel.AVCProfileBaseline && level.level >= CodecProfileLevel.AVCLevel31) {
                                Log.d("CodecChecker", "Device supports AVC Baseline Profile Level 3.1 or higher")
                            }
                        }
                    }
                }
            }
        }
    }
}
