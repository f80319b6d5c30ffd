/*
 * Supplies one page of a ConvenientBanner of image URLs: createView builds a centre-cropped
 * ImageView and keeps it, and UpdateUI loads that page's URL into the same view.
 */
package com.zalvolin.cdh.qianbeile.home.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;

/**
 * One banner page: an image loaded from its URL. Clicks are handled by the banner's listener.
 */
public class BannerImageHolderView implements Holder<String> {
    /**
     * Assigned in createView and used by UpdateUI, so createView must run first for each holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        ImageLoadManager.getInstance().displayImage(url, imageView);
    }
}
