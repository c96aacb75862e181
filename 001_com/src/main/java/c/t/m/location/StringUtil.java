/*
 * Static string helpers for counting matches, fixed-width padding and removing a character.
 */
package c.t.m.location;

public class StringUtil {

    /**
     * Counts non-overlapping matches that start in [startIndex, endIndex); a match may run past
     * endIndex. For "aaaa", 0, 4, "aa" the result is 2. An empty substring returns 0, since
     * advancing by zero would loop forever.
     */
    public static int countOccurrences(String str, int startIndex, int endIndex, String substring) {
        if (substring.isEmpty() || startIndex >= endIndex) {
            return 0;
        }

        int count = 0, index;
        while (true) {
            index = str.indexOf(substring, startIndex);
            if (index == -1 || index >= endIndex) break;

            count++;
            startIndex = index + substring.length();
            if (startIndex >= endIndex) break;
        }
        return count;
    }

    public static String padOrTruncate(String str, int length) {
        return padOrTruncate(str, length, ' ');
    }

    /**
     * "ab" with length 4 and '*' gives "ab**", and "abcdef" with length 3 gives "abc".
     */
    public static String padOrTruncate(String str, int length, char fillChar) {

        if (str.length() < length) {
            // 长度不够，在原字符串后用填充字符补齐
            StringBuilder sb = new StringBuilder(str);

            int currentLength = str.length();
            for (int j = currentLength; j < length; j++) {
                sb.append(fillChar);
            }
            return sb.toString();
        } else if (str.length() > length) {
            // 长度超过要求的长度则截取对应长度的字符串
            return str.substring(0, length);
        } else {
            return str;
        }
    }

    /**
     * Shifts kept characters left within one array, then takes only the first length minus removed
     * count; "a-b-c" without '-' becomes "abc".
     */
    public static String removeChar(String string, char character) {
        char[] chars = string.toCharArray();
        int removedCount = 0;

        int i, j;
        for(i = j = 0; i < chars.length; i++) {
            if (chars[i] != character) {
                chars[j++] = chars[i];
            } else {
                removedCount++;
            }
        }

        return new String(chars, 0, string.length() - removedCount);
    }
}
