/*
 * Walks the text once, copying the plain and marked runs into a SpannableStringBuilder and giving
 * each run a ForegroundColorSpan in its colour. A marker only switches state when it fits its
 * place: an open marker inside a highlighted run, or a close marker outside one, is copied as
 * ordinary text. An open marker with no close highlights everything to the end.
 */
package com.velriro.smswclient.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a text in two colours: the parts between the two marker characters get
 * highlightColor, the rest normalColor; the markers themselves are dropped. For markers "<>",
 * "张伟\n<未开始>" shows "张伟\n未开始" with "未开始" highlighted.
 */
public final class SpanBuilder {
    private final CharSequence text;
    private char open = '<';
    private char close = '>';
    /**
     * Both colours start at 0, which Android reads as fully transparent, so set them before build.
     */
    public int highlightColor;
    public int normalColor;

    private SpanBuilder(CharSequence text) {
        this.text = text;
    }

    public static SpanBuilder of(CharSequence text) {
        return new SpanBuilder(text == null ? "" : text);
    }

    /**
     * The first character opens a highlighted part and the second closes it.
     */
    public SpanBuilder mark(String markers) {
        // markers needs at least two characters; a shorter string throws
        // StringIndexOutOfBoundsException.
        open = markers.charAt(0);
        close = markers.charAt(1);
        return this;
    }

    public CharSequence build() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = 0;
        boolean highlighted = false;
        // Runs one step past the last character so the final run is flushed.
        for (int i = 0; i <= text.length(); i++) {
            boolean end = i == text.length();
            // The 0 at the end is only a placeholder; the !end checks keep it from matching a
            // marker.
            char c = end ? 0 : text.charAt(i);
            if (end || (!highlighted && c == open) || (highlighted && c == close)) {
                int from = builder.length();
                builder.append(text, start, i);
                builder.setSpan(new ForegroundColorSpan(highlighted ? highlightColor : normalColor), from, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Trace for "a<b>c": at "<", "a" gets normalColor and highlighting starts; at ">",
                // "b" gets highlightColor; at the end, "c" gets normalColor.
                highlighted = !end && c == open;
                // Skips the marker itself, so it never reaches the output.
                start = i + 1;
            }
        }
        return builder;
    }
}
