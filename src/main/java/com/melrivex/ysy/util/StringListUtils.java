/*
 * Joins string lists with a separator and splits strings into trimmed lists, optionally adding a
 * prefix or suffix to each piece. Null or empty lists join to an empty string, and blank input
 * splits to an empty list. A null separator falls back to a comma.
 */
package com.melrivex.ysy.util;

import java.util.ArrayList;
import java.util.List;

public class StringListUtils {

    public static  String joinWithoutText(List<String> lst, String cutNonText){
        return joinWithoutTextAndSeparator(lst,cutNonText,",");
    }

    public static String joinWithoutTextAndSeparator(List<String> lst, String cutNonText,String separator){
        if ( isListEmpty(lst) ) return "";
        if ( separator == null ) separator = ",";
        StringBuilder result = new StringBuilder();
        for (int i=0; i<lst.size(); i++) {
            // Every literal occurrence of cutNonText is removed from each element, so a-1 and b-2
            // with "-" give "a1,b2". Both the elements and cutNonText must be non-null.
            result.append(lst.get(i).replace(cutNonText,""));
            if (i != lst.size() - 1) {
                result.append(separator);
            }
        }
        return result.toString();
    }

    /**
     * split the string with comma
     * @param str
     * @return
     */
    public static ArrayList<String> splitCsv(String str){
        return StringListUtils.splitBy(str, ",");
    }

    /**
     * split the string with regex
     * @param str
     * @param regex
     * @return
     */
    public static ArrayList<String> splitBy(String str, String regex){
        return  StringListUtils.splitWithPrefix(str, regex, null);
    }

    public static ArrayList<String> splitWithPrefix(String str, String regex, String prefix){
        return StringListUtils.splitWithPrefixAndSuffix(str,regex,prefix,null);
    }

    /**
     * split the string with regex, and prepend the required prefix and append the required suffix
     * @param str
     * @param regex
     * @param prefix
     * @return
     */
    public static ArrayList<String> splitWithPrefixAndSuffix(String str, String regex,
                                                             String prefix,
                                                             String suffix){
        ArrayList<String> result = new ArrayList<String>();
        if (!StringUtil.isBlankOrNull(str)) {
            // regex is a regular expression, so "." or "|" must be escaped. Trailing empty pieces
            // are dropped, but empty pieces between separators are kept.
            String[] s = str.split(regex);
            for (String key: s) {
                key = key.trim();
                // The prefix and suffix are added only when missing: " a, #b " with prefix # gives
                // #a and #b.
                if ( !StringUtil.isBlankOrNull(prefix)
                        && !key.startsWith(prefix)){
                    key = prefix + key;
                }
                if ( !StringUtil.isBlankOrNull(suffix)
                        && !key.endsWith(suffix)){
                    key = key + suffix;
                }
                result.add(key);
            }
        }
        return result;
    }

    /**
     * check the list is empty
     * @param lst
     * @param <V>
     * @return
     */
    public static <V> boolean isListEmpty(List<V> lst){
        return lst == null || lst.size() == 0;
    }


    public static String joinCsv(List<String> lst){
        return joinWithSeparator(lst, ",");
    }

    public static String joinWithSeparator(List<String> lst, String separator){
        if ( isListEmpty(lst) ) return "";
        if ( separator == null ) separator = ",";
        StringBuilder result = new StringBuilder();
        for (int i=0; i<lst.size(); i++) {
            result.append(lst.get(i));
            // The separator goes only between elements, so a single element comes back without
            // one.
            if (i != lst.size() - 1) {
                result.append(separator);
            }
        }
        return result.toString();
    }
}
