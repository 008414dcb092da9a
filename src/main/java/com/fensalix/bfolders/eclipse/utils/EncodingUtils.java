/*
 * Converts strings to and from URL-encoded text and Base64, including a Base64 form of a string's
 * UTF-16 code units in big-endian order. The bytes Base64 produces and reads are ASCII, so each
 * byte maps directly to one char and back.
 */
package com.fensalix.bfolders.eclipse.utils;

import com.fensalix.bfolders.base.ItemDescriber;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.codec.binary.Base64;

public class EncodingUtils extends ItemDescriber {
    public static String urlEncode(String value) {
        try {
            // URLEncoder turns spaces into '+' and a literal '+' into %2B, so the replace only
            // touches spaces; for example, "a b+c" becomes "a%20b%2Bc".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // this is not expected to happen ever
            throw new Error(e);
        }
    }

    public static String encodeUtf16Base64(String text) {
        // Two bytes per char, high byte first; for example, "A" (0x0041) gives 00 41, which
        // encodes to "AEE=".
        byte[] buffer = new byte[text.length() * 2];
        byte tmp = 0;
        int offset = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            tmp = (byte) ch;
            buffer[offset++] = (byte) (ch >>> 8);
            buffer[offset++] = tmp;
        }
        // false asks for unchunked output with no line breaks.
        buffer = Base64.encodeBase64(buffer, false);

        StringBuffer b64String = new StringBuffer();
        for (int i = 0; i < buffer.length; i++) {
            b64String.append((char) buffer[i]);
        }
        return b64String.toString();
    }

    public static String encodeBase64(byte[] value) {
        value = Base64.encodeBase64(value, false);

        StringBuffer b64String = new StringBuffer();
        for (int i = 0; i < value.length; i++) {
            b64String.append((char) value[i]);
        }
        return b64String.toString();
    }

    public static String decodeUtf16Base64(String text) {
        byte[] buffer = decodeBase64ToBytes(text);

        StringBuffer b64String = new StringBuffer();
        // Reads pairs high byte first; if the decoded buffer has odd length, buffer[i + 1] runs
        // past the end and throws.
        for (int i = 0; i < buffer.length; i += 2) {
            char ch = ((char) buffer[i]);
            ch <<= 8;
            ch |= (char) (buffer[i + 1] & 0xFF);
            b64String.append((char) ch);
        }
        return b64String.toString();
    }

    public static byte[] decodeBase64ToBytes(String value) {
        byte[] buffer;
        buffer = new byte[value.length()];
        for (int i = 0; i < value.length(); i++) {
            // Keeps only the low byte of each char, which is enough for Base64 text.
            buffer[i] = (byte) value.charAt(i);
        }
        buffer = Base64.decodeBase64(buffer);
        return buffer;
    }
}
