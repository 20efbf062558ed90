/*
 * Wraps strings in a SpannableString with a colour span, or a colour-and-click span, over a
 * half-open character range. setHightLightText finds the first occurrence of a substring and hands
 * its range to setTextForeground.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 文字局部着色/可点击
 */
public class SpannableUtils {

    /**
     * [start, end) 的文字着色
     */
    public static SpannableString setTextForeground(String text, int start, int end, int color) {
        SpannableString sp = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span growing when text is inserted at either edge.
        // start and end must lie inside the text, or setSpan throws.
        sp.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * text 中第一次出现的 highLight 着色后设给 textView；找不到时原样显示
     */
    public static void setHightLightText(TextView textView, int color, String text, String highLight) {
        // Example: in "Pay 100 now", highLight "100" gives start 4, so indices 4 to 7 are
        // coloured. An empty highLight gives start 0 and an empty span.
        int start = text.indexOf(highLight);
        if (start < 0) {
            textView.setText(text);
            return;
        }
        textView.setText(setTextForeground(text, start, start + highLight.length(), color));
    }

    /**
     * [start, end) 的文字着色并可点击，点击交给 listener（可为null）
     */
    public static SpannableString setClickable(String text, int start, int end, final int color,
                                               final View.OnClickListener listener) {
        SpannableString sp = new SpannableString(text);
        // Clicks only reach this span if the caller gives the TextView a movement method such as
        // LinkMovementMethod.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link colour and underline with the given colour and no
                // underline.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
