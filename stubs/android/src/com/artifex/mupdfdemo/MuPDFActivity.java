/*
 * Stand-in for MuPDF's MuPDFActivity (a native PDF renderer, not served by any registry): the PDF
 * is not rendered. It opens the file it is given (the "buffer" extra, or the intent's data) and
 * shows its name and size, between the subclass's top and bottom views, under its watermark.
 */
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

public class MuPDFActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("buffer");
        Uri data = getIntent().getData();
        if (path == null && data != null) {
            path = data.getPath();
        }
        TextView fileView = new TextView(this);
        fileView.setGravity(Gravity.CENTER);
        if (path == null) {
            fileView.setText("无法打开文件");
        } else {
            File file = new File(path);
            fileView.setText(file.isFile() ? file.getName() + " (" + file.length() + " 字节)"
                    : Uri.parse(path).getLastPathSegment() + " 无法打开");
        }
        FrameLayout documentLayout = new FrameLayout(this);
        documentLayout.addView(fileView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addWaterView(documentLayout);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View top = getTopView();
        if (top != null) {
            root.addView(top);
        }
        root.addView(documentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        View bottom = getBottomView();
        if (bottom != null) {
            root.addView(bottom);
        }
        setContentView(root);
    }

    /** Adds the watermark over the document. */
    public void addWaterView(FrameLayout layout) {
    }

    /** The bar shown above the document, or null. */
    public View getTopView() {
        return null;
    }

    /** The bar shown below the document, or null. */
    public View getBottomView() {
        return null;
    }
}
