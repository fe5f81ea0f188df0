package com.lorrotra.citizens.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lorrotra.citizens.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableStringUtil {

    /**
     * The message with each phone number in it (digits, maybe with dashes) shown in blue; a tap
     * on one opens the dialer with it. textView is the view that shows it.
     */
    public static SpannableString getSpannable(final Context context, TextView textView, String message) {
        SpannableString spannable = new SpannableString(message);
        Matcher m = Pattern.compile("\\d[\\d-]{5,}\\d").matcher(message);
        while (m.find()) {
            final String phone = m.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.blue));
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
