package com.trading.stockmonitor.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.view.bindings.ViewUtils;

import java.util.Objects;

/**
 * ToolBar that supports animation of its navigation icon.
 */
public final class ToolBar extends Toolbar {
    public ToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Show the list icon as navigation icon.
     */
    public void showMenuIcon() {
        // Sets the static list icon with no animation.
        setNavigationIcon(R.drawable.ic_view_list_black);
    }

    /**
     * Animate navigation icon from list to back arrow.
     */
    public void animateToArrow() {
        setNavigationIcon(R.drawable.avd_list_to_arrow_back);
        // The animated drawable is read back after it is set; requireNonNull fails if no icon is
        // present.
        ViewUtils.startAnimation(Objects.requireNonNull(getNavigationIcon()));
    }

    /**
     * Animate navigation icon from back arrow to list.
     */
    public void animateToList() {
        setNavigationIcon(R.drawable.avd_arrow_back_to_list);
        ViewUtils.startAnimation(Objects.requireNonNull(getNavigationIcon()));
    }
}
