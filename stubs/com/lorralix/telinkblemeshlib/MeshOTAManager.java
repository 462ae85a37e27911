// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib;

import java.nio.charset.StandardCharsets;

/**
 * Sends a firmware image to the light MeshManager is logged in to, in ten chunks or fewer
 * (at least 16 bytes each). When done, the light takes the image and reports its new version:
 * the image's leading printable ASCII if it starts with 'V' (e.g. "V2.3"), else "V" + its length.
 */
public class MeshOTAManager {
    static final long STEP_MS = 50;     // one chunk, then a progress report

    /** OTA reports. Every method does nothing until overridden. */
    public static class Callback {
        public void didUpdateProgress(MeshOTAManager manager, int percent) {
        }

        public void didUpdateComplete(MeshOTAManager manager) {
        }

        public void didUpdateFailed(MeshOTAManager manager, String reason) {
        }
    }

    private static MeshOTAManager instance;
    private int token;

    private MeshOTAManager() {
    }

    public static synchronized MeshOTAManager getInstance() {
        if (instance == null) instance = new MeshOTAManager();
        return instance;
    }

    /**
     * didUpdateProgress(0), then after each chunk its percentage up to 100, then
     * didUpdateComplete. didUpdateFailed for a null/empty image, when not logged in, or when the
     * light leaves range or the connection ends meanwhile.
     */
    public void startOTA(byte[] firmware, Callback callback) {
        final int t = ++token;
        final MeshManager mesh = MeshManager.getInstance();
        final MeshRadio.Light light = mesh.loggedInLight();
        if (firmware == null || firmware.length == 0 || light == null) {
            final String reason = light == null ? "not connected" : "empty firmware image";
            MeshManager.post(0, () -> {
                if (t == token && callback != null) callback.didUpdateFailed(this, reason);
            });
            return;
        }
        final byte[] image = firmware.clone();
        final int chunk = Math.max(16, (image.length + 9) / 10);
        final int ct = mesh.connectionToken();
        MeshManager.post(0, () -> {
            if (t == token && callback != null) callback.didUpdateProgress(this, 0);
        });
        sendChunk(t, callback, light, ct, image, chunk, 0);
    }

    /** Stops sending; no further reports. */
    public void stopOTA() {
        token++;
    }

    private void sendChunk(int t, Callback callback, MeshRadio.Light light, int ct, byte[] image, int chunk, int sent) {
        MeshManager.post(STEP_MS, () -> {
            if (t != token) return;
            MeshManager mesh = MeshManager.getInstance();
            String failure = null;
            if (!MeshRadio.inRange(light) || light.state == MeshDevice.State.offline) {
                failure = "light out of range";
            } else if (mesh.connectionToken() != ct || mesh.loggedInLight() != light) {
                failure = "disconnected";
            }
            if (failure != null) {
                token++;
                if (callback != null) callback.didUpdateFailed(this, failure);
                return;
            }
            int now = Math.min(image.length, sent + chunk);
            if (callback != null) callback.didUpdateProgress(this, (int) (now * 100L / image.length));
            if (t != token) return;
            if (now < image.length) {
                sendChunk(t, callback, light, ct, image, chunk, now);
                return;
            }
            token++;
            light.firmwareReceived = image;
            light.firmwareVersion = versionOf(image);
            if (callback != null) callback.didUpdateComplete(this);
            mesh.reportFirmware(light);
        });
    }

    static String versionOf(byte[] image) {
        int n = 0;
        while (n < image.length && n < 16 && image[n] >= 0x21 && image[n] <= 0x7E) n++;
        if (n > 1 && image[0] == 'V') return new String(image, 0, n, StandardCharsets.US_ASCII);
        return "V" + image.length;
    }

    void reset() {
        token++;
    }
}
