/*
 * Reads a character stream to its end into a String and closes the reader afterwards.
 */
package framework.utils;

import java.io.IOException;
import java.io.InputStreamReader;

public class ConvertUtil {

    /**
     * 将InputStreamReader转换成String
     * @param ins InputStreamReader
     * @return String
     */
    public static String coverttStringFromStreamReader(InputStreamReader ins){
        char buffer[] = new char[2048];
        int count;

        StringBuilder stringBuilder = new StringBuilder();
        try {
            // read returns -1 at end of stream, so an empty stream yields "", and each chunk is up
            // to 2048 chars.
            while ((count = ins.read(buffer)) > 0) {
                stringBuilder.append(new String(buffer, 0, count));
            }
            return stringBuilder.toString();

        } catch (IOException e) {
            // On a read error the trace is printed and null is returned below, not the partial
            // text.
            e.printStackTrace();
        } finally {
            // Runs after both success and failure, so the reader is closed once reading stops, and
            // close errors are ignored.
            try {
                if (ins != null)
                    ins.close();
            } catch (IOException e) {
            }
        }

        return null;
    }
}
