/*
 * Each callback wraps the tab in a new Tab that offers only getPosition, so one tab gives a
 * different object on every call, unlike XTabLayout, whose listener gets the Tab it keeps.
 */
package com.androidkun.xtablayout;

// Stand-in for XTabLayout (com.androidkun:XTabLayout), which no Maven registry serves. It hands on to
// the support library's TabLayout; only the members the app calls are here, and no XML attributes.

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    private TabLayout.OnTabSelectedListener selectedListener;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabSelectedListener(final OnTabSelectedListener listener) {
        if (selectedListener != null) {
            removeOnTabSelectedListener(selectedListener);
        }
        selectedListener = null;
        if (listener == null) {
            return;
        }
        selectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(new Tab(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(new Tab(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(new Tab(tab));
            }
        };
        addOnTabSelectedListener(selectedListener);
    }

    public static class Tab {
        private final TabLayout.Tab tab;

        Tab(TabLayout.Tab tab) {
            this.tab = tab;
        }

        public int getPosition() {
            return tab.getPosition();
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
