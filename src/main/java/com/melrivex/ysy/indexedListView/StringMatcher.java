/*
 * Checks whether curString occurs in target starting where its first character first appears,
 * without trying later occurrences.
 */
package com.melrivex.ysy.indexedListView;

public class StringMatcher {
    /**
     * Null input or a longer curString gives false. For target "xbd" and curString "bc", b matches
     * at index 1, then c fails against d and the loop stops, so the result is false.
     */
    public static boolean matchesPrefix(String target, String curString) {
        boolean flag = false;
        if (target == null || curString == null){
            return flag;
        }
        if (curString.length() > target.length())
            return flag;

        int i = 0;
        int j = 0;
        while (true) {
            if (curString.charAt(i) == target.charAt(j)) {
                i++;
                j++;
            } else if (i > 0)
                break;
            else
                j++;
            if ((j >= target.length()) || (i >= curString.length()))
                break;
        }
        if (i == curString.length()) {
            flag = true;
        }

        return flag;
    }
}
