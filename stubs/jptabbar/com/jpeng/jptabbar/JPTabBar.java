// The project's replacement of JPTabBar (com.jpeng.jptabbar), which is not served here.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A bottom tab bar. Its tabs come from the static fields of its Activity annotated with
 * {@link Titles}, {@link SeleIcons} and {@link NorIcons}: one tab (icon over title) per title.
 * Tapping a tab selects it and shows that page of the container ViewPager; the selected tab shows
 * its selected icon and the accent colour.
 */
public class JPTabBar extends LinearLayout {

    private static final int NORMAL_COLOR = 0xFF888888;

    private String[] titles = new String[0];
    private int[] selectedIcons;
    private int[] normalIcons;
    private final int selectedColor;
    private ViewPager container;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The selected colour comes only from the theme's colorAccent and the unselected colour is
        // a fixed grey; the library reads its own XML attributes from attrs (such as
        // TabSelectColor and TabNormalColor), which this stub only passes on to LinearLayout.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        selectedColor = a.getColor(0, 0xFF1E88E5);
        a.recycle();
        readAnnotations(context);
        for (int i = 0; i < titles.length; i++) {
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        onPageSelected(0);
    }

    private void readAnnotations(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        for (Class<?> type = context.getClass(); type != null && type != Activity.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(Titles.class)) {
                        titles = (String[]) field.get(null);
                    } else if (field.isAnnotationPresent(SeleIcons.class)) {
                        selectedIcons = (int[]) field.get(null);
                    } else if (field.isAnnotationPresent(NorIcons.class)) {
                        normalIcons = (int[]) field.get(null);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot read " + field, e);
                }
            }
        }
    }

    private View createTab(final int index) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        tab.addView(new ImageView(context), new LayoutParams(iconSize, iconSize));
        TextView title = new TextView(context);
        title.setText(titles[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        tab.addView(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPageSelected(index);
                if (container != null) {
                    container.setCurrentItem(index, false);
                }
            }
        });
        return tab;
    }

    /** Shows the pages of this ViewPager, and follows its page changes. */
    public void setContainer(ViewPager pager) {
        container = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                JPTabBar.this.onPageSelected(position);
            }
        });
        onPageSelected(pager.getCurrentItem());
    }

    /** Highlights the tab at this index. */
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean on = i == position;
            int[] icons = on ? selectedIcons : normalIcons;
            if (icons != null && i < icons.length) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(on ? selectedColor : NORMAL_COLOR);
            tab.setSelected(on);
        }
    }
}
