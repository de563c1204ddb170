/*
 * Produces a device identifier as an uppercase 40-character SHA-1 hex string. On API level 29 and
 * above it hashes Settings.Secure.ANDROID_ID. It falls back to a GUID when that hash is empty, and
 * uses the GUID directly on older levels. The GUID is the hash of a random UUID, created once and
 * stored in SharedPrefs under KEY_GUID. logEvent is an empty hook called around each step.
 */
package kr.dralaria.myduty.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceIdHelper {
    // Constants
    public static final String KEY_GUID = "key_guid";

    private final Context appContext;

    /**
     * Static, so every instance shares one lock and the GUID is generated at most once per
     * process.
     */
    private static final Object guidLock = new Object();

    public DeviceIdHelper(Context context) {
        // Only the application context is kept, so the helper never holds on to an Activity.
        appContext = context.getApplicationContext();
    }

    private void logEvent(String key, String value) {
        // do nothing
    }


    /**
     * 기기의 고유한 아이디 가져오기
     */
    public String getDeviceId() {
        logEvent("findDeviceId", "");

        if (Build.VERSION.SDK_INT >= 29) {
            String deviceId = getSsaId();

            // getSsaId returns "" when ANDROID_ID is null or empty or hashing fails, which
            // triggers the GUID fallback.
            if (deviceId.isEmpty()) {
                deviceId = getGuId();
            }

            return deviceId;
        } else {
            return getGuId();
        }
    }

    /**
     * guid 생성
     */
    public String getGuId() {
        logEvent("getGuId", "");

        // The read outside the lock serves the common case. The second read inside the lock stops
        // two threads that both saw "" from storing two different GUIDs.
        String GUID = SharedPrefs.get(KEY_GUID, "");

        // 기존 값이 없으면
        if (GUID.isEmpty()) {
            // GUID를 생성하여 저장한다.
            synchronized (guidLock) {
                GUID = SharedPrefs.get(KEY_GUID, "");
                if (GUID.isEmpty()) {
                    GUID = getHashed(UUID.randomUUID().toString());
                    SharedPrefs.put(KEY_GUID, GUID);
                }
            }
        }

        logEvent("getGuId", GUID);
        return GUID;
    }

    /**
     * SHA-1 hashing result
     */
    public String getHashed(String input) {
        if (input != null && !input.isEmpty()) {
            try {
                MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                byte[] digest = sha1.digest(input.getBytes(StandardCharsets.UTF_8));
                StringBuilder hexString = new StringBuilder(2 * digest.length);
                for (byte b : digest) {
                    // Masking turns the signed byte into 0–255. For example, byte -1 becomes 255
                    // ("ff"), and 10 is padded to "0a", so all 20 digest bytes give exactly two
                    // characters each.
                    int i = (int) b & 0x000000ff;
                    if (i < 0x10) {
                        hexString.append('0');
                    }
                    hexString.append(Integer.toHexString(i));
                }
                return hexString.toString().toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Build.VERSION.SDK_INT >= 29 에서 사용할 고유값
     */
    @SuppressLint("HardwareIds")
    public String getSsaId() {
        logEvent("getSsaId", "");

        String ANDROID_ID = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // null is mapped to "" so getHashed returns "" and the caller falls back to the GUID.
        if (ANDROID_ID == null) {
            ANDROID_ID = "";
        }

        ANDROID_ID = getHashed(ANDROID_ID);
        logEvent("getSsaId", ANDROID_ID);
        return ANDROID_ID;
    }
}
