package com.lorralix.hcz.citrontool.utils;

/**
 * Byte-to-hex conversion for MAC addresses reported by the mesh.
 */
public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Two lowercase hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String encodeHexStr(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Bytes are signed, so the shift keeps the sign: (byte) 0xFF >> 4 is -1, and & 0x0F
            // turns it into 15, "f".
            sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }
}
