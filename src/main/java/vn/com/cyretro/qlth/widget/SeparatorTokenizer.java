/*
 * Splits MultiAutoCompleteTextView input into tokens bounded by separator characters, with comma
 * as the default. findTokenStart walks back to the previous separator and skips leading spaces.
 * findTokenEnd walks forward to the next separator or the end of the text. terminateToken appends
 * a separator and a space unless the text already ends in a separator.
 */
package vn.com.cyretro.qlth.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;

public class SeparatorTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    ArrayList<Character> separators;

    SeparatorTokenizer() {
        separators = new ArrayList<Character>(1);
        separators.add(',');
    }

    SeparatorTokenizer(char[] chars) {
        separators = new ArrayList<Character>(chars.length);
        for (char c : chars) {
            separators.add(c);
        }
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;

        while (i > 0 && !separators.contains(text.charAt(i - 1))) {
            i--;
        }
        // Skips spaces but never passes the cursor. For "a, b" with cursor 4, the walk back stops
        // at 2, then skipping the space returns 3.
        while (i < cursor && text.charAt(i) == ' ') {
            i++;
        }

        return i;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();

        while (i < len) {
            if (separators.contains(text.charAt(i))) {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        // Trailing spaces are ignored when looking for an existing separator, so "a, " comes back
        // unchanged.
        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if (i > 0 && separators.contains(text.charAt(i - 1))) {
            return text;
        } else {
            // a leading space separator is skipped in favour of the next one
            char separator = (separators.size() > 1 && separators.get(0) == ' ') ? (char) separators
                    .get(1) : (char) separators.get(0);

            // Spanned input is rebuilt as a SpannableString with its spans copied over, so its
            // styling survives the appended separator.
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text
                        + String.valueOf(separator + " "));
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, sp, 0);
                return sp;
            } else {
                return text + String.valueOf(separator + " ");
            }
        }
    }
}
