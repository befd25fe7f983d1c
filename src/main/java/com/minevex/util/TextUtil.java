/*
 * Reads an InputStream to its end in 1024-byte chunks and returns the bytes decoded with the
 * platform default charset, or "" if reading fails.
 */
package com.minevex.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class TextUtil {
    public static String transToString(InputStream is) {

        int len = 0;
        byte[] b = new byte[1024];
        String string = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {

            while ((len = is.read(b)) != -1) {
                baos.write(b, 0, len);
            }
            // Decoding happens only after every chunk has arrived, so a multibyte character split
            // across two reads stays intact.
            string = baos.toString();

            baos.close();
            is.close();
        } catch (Exception e) {

        }
        return string;

    }
}
