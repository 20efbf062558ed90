package com.lidroid.xutils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Stand-in for xUtils 2's BitmapUtils (not served by any registry): displays the image at a url or path in an
 * ImageView through Picasso 2.5.2 (which loads, caches and sizes it); an empty url clears the pending load.
 */
public class BitmapUtils {

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void display(ImageView container, String uri) {
        Picasso.with(context).load(TextUtils.isEmpty(uri) ? null : uri).into(container);
    }
}
