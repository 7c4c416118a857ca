// Stand-in for the HashTagHelper library (com.volokh.danylo.hashtaghelper), which no package
// registry serves. Written from the app's callers only: it colours each #hashtag of a TextView and
// makes it clickable.
package com.volokh.danylo.hashtaghelper;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class HashTagHelper {

    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    public static final class Creator {

        private Creator() {
        }

        /**
         * A tag is '#' followed by letters, digits and the additional characters.
         */
        public static HashTagHelper create(int color, OnHashTagClickListener listener, char... additionalHashTagChars) {
            return new HashTagHelper(color, listener, additionalHashTagChars);
        }
    }

    private final int color;
    private final OnHashTagClickListener listener;
    private final String additionalHashTagChars;

    private HashTagHelper(int color, OnHashTagClickListener listener, char[] additionalHashTagChars) {
        this.color = color;
        this.listener = listener;
        this.additionalHashTagChars = new String(additionalHashTagChars);
    }

    /**
     * Marks the tags of the text already shown and of every text set later.
     */
    public void handle(TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                markTags(s);
            }
        });
        // With a watcher attached the view keeps its text editable and calls the watcher.
        textView.setText(textView.getText());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void markTags(Spannable text) {
        for (TagSpan span : text.getSpans(0, text.length(), TagSpan.class)) {
            text.removeSpan(span);
        }
        int i = 0;
        while (i < text.length()) {
            if (text.charAt(i) != '#') {
                i++;
                continue;
            }
            int end = i + 1;
            while (end < text.length() && isTagChar(text.charAt(end))) {
                end++;
            }
            if (end > i + 1) {
                text.setSpan(new TagSpan(text.subSequence(i + 1, end).toString()), i, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
    }

    private boolean isTagChar(char c) {
        return Character.isLetterOrDigit(c) || additionalHashTagChars.indexOf(c) >= 0;
    }

    private class TagSpan extends ClickableSpan {
        private final String hashTag;

        TagSpan(String hashTag) {
            this.hashTag = hashTag;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            listener.onHashTagClicked(hashTag);
        }
    }
}
