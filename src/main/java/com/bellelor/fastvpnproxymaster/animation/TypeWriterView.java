/*
 * TextView that reveals typingText one character at a time through a main-looper handler. Each run
 * of characterAdder shows a prefix one character longer and reposts itself after typeDelay until
 * the text is complete; stopTyping removes a pending run. Nothing here resets charIndex or posts
 * the first run.
 */
package com.bellelor.fastvpnproxymaster.animation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypeWriterView extends TextView {
    public boolean isAnimating;
    public String fullText = "";
    public String typingText = "";
    public int charIndex;
    public long typeDelay = 100;
    public TypingListener typingListener;
    public final Handler typeHandler = new Handler(Looper.getMainLooper());
    public final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // For "Tap" with typeDelay 100 this shows T, Ta, Tap 100 ms apart, then clears
            // isAnimating; an empty typingText makes the first subSequence(0, 1) throw.
            setText(typingText.subSequence(0, ++charIndex));
            if (charIndex < typingText.length()) {
                typeHandler.postDelayed(this, typeDelay);
            } else {
                isAnimating = false;
            }
        }
    };

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelay(long delay) {
        typeDelay = delay;
    }

    public void stopTyping() {
        typeHandler.removeCallbacks(characterAdder);
        isAnimating = false;
    }

    public interface TypingListener {
        void onTypingStart(String text);
    }
}
