/*
 * Turns raw bytes into an upper-case hexadecimal string, two characters per byte.
 */
package com.brinevik.enjoybreath_doctor.utils;

/**
 * 图片上传时把字节转换成16进制字符串（服务器按此格式接收图片）
 */
public class Bytes2HexStrUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytes2hex02(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first, then low nibble. The byte 0x3C becomes "3C". The & 0x0F after the
            // shift drops sign-extension bits, so the negative byte -1 (0xFF) becomes "FF".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
