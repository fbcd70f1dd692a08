/*
 * Normalizes degrees: normalizeAngle into [-180, 180), wrapDegrees into [0, 360), normalizeTilt
 * into [-90, 90].
 */
package com.google.appinventor.components.runtime;

public class AngleUtil {
    public static float normalizeAngle(float degrees) {
        // Example: 190 becomes 370, mod 360 gives 10, minus 180 gives -170; 180 itself maps to
        // -180.
        return positiveMod(180.0f + degrees, 360.0f) - 180.0f;
    }

    public static float normalizeTilt(float tilt) {
        float clamped = Math.max(Math.min(tilt, 180.0f), -180.0f);
        // Outside ±90 the tilt is mirrored about 90: 120 gives 60, while -120 gives 300, shifted
        // down to -60.
        if (clamped < -90.0f || clamped > 90.0f) {
            float flipped = 180.0f - clamped;
            return flipped >= 270.0f ? flipped - 360.0f : flipped;
        }
        return clamped;
    }

    public static float wrapDegrees(float degrees) {
        return positiveMod(degrees, 360.0f);
    }

    // Remainder that takes the sign of the divisor.
    static float positiveMod(float value, float divisor) {
        float remainder = value % divisor;
        // Java's % keeps the dividend's sign, so -30 % 360 gives -30, which is corrected to 330.
        return (remainder == 0.0f || Math.signum(value) == Math.signum(divisor)) ? remainder : remainder + divisor;
    }
}
