/*
 * Pulls pieces out of a single HTML anchor embedded in a message string and rebuilds the text
 * around it. getMessageLink yields the anchor text plus a trailing underscore, which
 * removeHtmlFromDynamicString then splices in place of the whole anchor. Each method uses the
 * first occurrence of its markers and returns "" (or the input text) when they are missing or out
 * of order.
 */
package com.dranotix.tickets.common;

public class TmxNotificationInfoViewHelper {

    public static final String HYPER_LINK_PREFIX = "href='";
    public static final String HYPER_LINK_SUFFIX = "'>";
    public static final String LINK_TAG_START = "<a href";
    public static final String LINK_TAG_END = "</a>";

    public String getUrlFromDynamicString(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        // indexOf returns -1 when the prefix is absent, giving start 5, which is why the guard
        // needs start > 5. For "See <a href='x.com'>here</a>", start is 13 and end is 18, giving
        // "x.com".
        int start = str.indexOf(HYPER_LINK_PREFIX) + HYPER_LINK_PREFIX.length();
        int end = str.indexOf(HYPER_LINK_SUFFIX);
        if (start > 5 && end != -1 && end > start) {
            return str.substring(start, end);
        }
        return "";
    }

    public String getMessageLink(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        // An absent "'>" gives start 1, which start > 3 rejects. In the same example start is 20
        // and end is 24, so the result is "here_".
        int start = str.indexOf(HYPER_LINK_SUFFIX) + HYPER_LINK_SUFFIX.length();
        int end = str.indexOf(LINK_TAG_END);
        if (start > 3 && end != -1 && end > start) {
            return str.substring(start, end).concat("_");
        }
        return "";
    }

    public String removeHtmlFromDynamicString(String text, String messageLink) {
        if (text == null || text.isEmpty() || messageLink == null || messageLink.isEmpty()) {
            return text;
        }
        int start = text.indexOf(LINK_TAG_START);
        // A missing closing tag gives end 3, which end > 5 rejects. The remainder starts one
        // character past the tag, so "Tap <a href='u'>here</a> now" with "here_" becomes "Tap
        // here_now".
        int end = text.indexOf(LINK_TAG_END) + LINK_TAG_END.length();
        if (start != -1 && end > 5 && end > start) {
            String pre = text.substring(0, start);
            String post = text.substring(Math.min(end + 1, text.length()));
            return pre + messageLink + post;
        }
        return text;
    }
}
