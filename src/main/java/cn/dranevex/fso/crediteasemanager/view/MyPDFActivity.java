/*
 * Shows a PDF through the MuPDF viewer base class, adding a watermark overlay, a title bar with a
 * back button and no bottom bar. onCreate copies the watermark text, document name and watermark
 * slot from the launching intent into fields, and the overridden hooks addWaterView and getTopView
 * read those fields when they build their views.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.BitmapUtil;
import cn.dranevex.fso.crediteasemanager.util.DeviceUtil;

import com.artifex.mupdfdemo.MuPDFActivity;

public class MyPDFActivity extends MuPDFActivity{
    private String waterTextStr;
    private String pdfName;
    private int waterCount;

    /**
     * The extras are copied before super.onCreate so that any hook the base calls during its own
     * setup already sees them; a missing pdf_water_count defaults to 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        this.waterTextStr = intent.getStringExtra("water_text");
        this.pdfName = intent.getStringExtra("pdf_name");
        this.waterCount = intent.getIntExtra("pdf_water_count", 1);
        super.onCreate(savedInstanceState);
    }

    /**
     * The watermark bitmap is a third of the display width by a twelfth of its height, so a
     * 1080×1920 display gives 360×160, and is then passed to rotateBitmap with -15. waterCount 1
     * puts it in the top view and 2 in the bottom one; any other value leaves both empty. Both
     * views are always added, but only the one holding the bitmap gets the weighted match-parent
     * params.
     */
    @Override
    public void addWaterView(FrameLayout layout) {
        LinearLayout.LayoutParams viewparam = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, 1f);
        Bitmap bitmap = BitmapUtil.watermarkBitmap(null, null, waterTextStr, DeviceUtil.getDisplayWidth() / 3, DeviceUtil.getDisplayHeight() / 12);
        bitmap = BitmapUtil.rotateBitmap(-15, bitmap);
        final ImageView waterViewTop = new ImageView(this);
        final ImageView waterViewBottom = new ImageView(this);
        if (waterCount == 1) {
            waterViewTop.setImageBitmap(bitmap);
            waterViewTop.setLayoutParams(viewparam);
        } else if (waterCount == 2) {
            waterViewBottom.setImageBitmap(bitmap);
            waterViewBottom.setLayoutParams(viewparam);
        }
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(params);
        linearLayout.addView(waterViewTop);
        linearLayout.addView(waterViewBottom);
        layout.addView(linearLayout);
    }

    /**
     * The back image finishes this activity, and the title text shows the pdf_name extra read in
     * onCreate.
     */
    @Override
    public View getTopView() {
        // 标题
        final LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View titleView = li.inflate(R.layout.share_title, null);
        titleView.setVisibility(View.VISIBLE);
        ImageView backView = (ImageView) titleView.findViewById(R.id.back_iamge);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPDFActivity.this.finish();
            }
        });
        TextView textView = (TextView) titleView.findViewById(R.id.titlext_textview);
        textView.setVisibility(View.VISIBLE);
        textView.setText(pdfName);
        return titleView;
    }

    /**
     * Returns null, supplying no bottom view to the base viewer.
     */
    @Override
    public View getBottomView() {
        return null;
    }
}
