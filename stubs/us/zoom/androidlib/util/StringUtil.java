// Stand-in for the meeting SDK's string helper (us.zoom.androidlib.util.StringUtil).
package us.zoom.androidlib.util;

public class StringUtil {
    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }
}
