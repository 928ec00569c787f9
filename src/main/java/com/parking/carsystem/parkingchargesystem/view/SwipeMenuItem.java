/*
 * Holds the look of one menu button in package-visible fields that SwipeRecyclerView reads when it
 * builds the row's TextViews. Each setter returns the same item, so calls can be chained.
 */
package com.parking.carsystem.parkingchargesystem.view;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

/**
 * One button of a swipe menu. Width and height are pixels or a ViewGroup.LayoutParams constant.
 */
public class SwipeMenuItem {
    /**
     * Zero means no background resource is applied.
     */
    int background;
    String text;
    int textColor = Color.BLACK;
    /**
     * By default the width wraps the text and the height fills the row's menu.
     */
    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
    }

    /**
     * A drawable resource id.
     */
    public SwipeMenuItem setBackground(int resId) {
        background = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
