/*
 * Inflates a shared title-bar layout into itself and exposes its back area, title and two
 * right-side buttons as public fields. Callers set the title, and when needed a text or image
 * button with its click handler, and setting a button also makes it visible.
 */
package com.zalvolin.cdh.projectbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.R;

/**
 * 描述：通用标题栏，左侧返回、中间标题、右侧文字按钮和图片按钮
 */

public class BaseTitleBar extends LinearLayout {
    public View llTopBack;
    public TextView tvTopTitle;
    public TextView btnTopRight;
    public ImageView btnTopRight2;

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's views directly under this bar, which is
        // why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.base_title_bar, this);
        llTopBack = findViewById(R.id.llTopBack);
        tvTopTitle = (TextView) findViewById(R.id.tvTopTitle);
        btnTopRight = (TextView) findViewById(R.id.btnTopRight);
        btnTopRight2 = (ImageView) findViewById(R.id.btnTopRight2);
    }

    public void setTitle(String title) {
        tvTopTitle.setText(title);
    }

    public void setRightTextButton(String text, OnClickListener l) {
        btnTopRight.setText(text);
        btnTopRight.setOnClickListener(l);
        btnTopRight.setVisibility(VISIBLE);
    }

    public void setRightImageButton(int resId, OnClickListener l) {
        btnTopRight2.setImageResource(resId);
        btnTopRight2.setOnClickListener(l);
        btnTopRight2.setVisibility(VISIBLE);
    }
}
