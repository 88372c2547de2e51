/*
 * The constructor builds the whole dialog from plain views: a dimmed full-screen FrameLayout, a
 * 270 dp column centred in it, and a white rounded box. The box holds the title, the message, a
 * container for extra views and the button row. show() attaches that root to the activity's
 * content view and dismiss() detaches it, so being shown means only that the root has a parent.
 * The order of items fixes the button positions, and destructiveCount marks where the
 * non-destructive labels start. addExtView, setMarginBottom and setCancelable change built views
 * or a flag read at click time, so they take effect before or after show().
 */
package com.telrano.telvador.widget.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog laid over the activity's content: a centred box with a title, a message, extra views
 * and buttons. Destructive buttons are red.
 * A click on a button reports its position to the listener (destructive buttons first, then the
 * others; the cancel button gives -1) and closes the view. A tap outside closes it when cancelable,
 * without a report.
 */
public class AlertView {

    public enum Style {
        Alert
    }

    /**
     * The position reported for the cancel button; it is never an index into items.
     */
    private static final int CANCELPOSITION = -1;

    private static final int COLOR_NORMAL = Color.rgb(0x00, 0x7a, 0xff);
    private static final int COLOR_DESTRUCTIVE = Color.rgb(0xff, 0x3b, 0x30);

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private final List<String> items = new ArrayList<String>();
    /**
     * The number of destructive labels at the front of items; a button whose index is below this
     * is drawn red.
     */
    private final int destructiveCount;
    private final String cancel;

    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final LinearLayout extContainer;
    private boolean cancelable;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.cancel = cancel;
        this.onItemClickListener = onItemClickListener;
        if (destructive != null) {
            for (String s : destructive) {
                items.add(s);
            }
        }
        // Read after the destructive labels are added and before the others. Example: two
        // destructive labels and one other give items of size 3 and destructiveCount 2, so
        // positions 0 and 1 are red and position 2 is not.
        destructiveCount = items.size();
        if (others != null) {
            for (String s : others) {
                items.add(s);
            }
        }

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        // The root is clickable, so taps on the dim area go no further down. The listener closes
        // the dialog only when cancelable, which stays false until setCancelable(true).
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // The column is clickable, so a tap inside the box is taken here and never reaches the
        // root's close-on-tap listener.
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(dp(270),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(roundBox());
        contentContainer.addView(box);

        if (title != null) {
            TextView titleView = text(title, 18, Color.BLACK);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(titleView);
        }
        if (msg != null) {
            box.addView(text(msg, 14, Color.DKGRAY));
        }
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        box.addView(extContainer);

        initAlertButtons(box);
    }

    /**
     * With two buttons or fewer they sit side by side, cancel on the left; otherwise they
     * are stacked, cancel last.
     */
    private void initAlertButtons(LinearLayout box) {
        // Example: one other label plus cancel gives 2, a horizontal row with cancel on the left.
        // Two other labels plus cancel give 3, a vertical stack with cancel added last.
        int count = items.size() + (cancel != null ? 1 : 0);
        // With no labels and no cancel, no button row is added at all.
        if (count == 0) {
            return;
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(count <= 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        box.addView(buttons);
        if (count <= 2 && cancel != null) {
            addButton(buttons, cancel, CANCELPOSITION);
        }
        for (int i = 0; i < items.size(); i++) {
            addButton(buttons, items.get(i), i);
        }
        if (count > 2 && cancel != null) {
            addButton(buttons, cancel, CANCELPOSITION);
        }
    }

    private void addButton(LinearLayout parent, String label, final int position) {
        // Only positions 0 to destructiveCount-1 are red; cancel (-1) and the other labels use the
        // normal colour.
        TextView button = text(label, 17, position >= 0 && position < destructiveCount ? COLOR_DESTRUCTIVE : COLOR_NORMAL);
        if (position == CANCELPOSITION) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setMinHeight(dp(44));
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before dismiss(), so during the call the dialog is still
                // attached. With a null listener the click only closes the dialog.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        LinearLayout.LayoutParams params;
        // In a row each button gets width 0 and weight 1, so the buttons share the width equally;
        // stacked buttons fill the width.
        if (parent.getOrientation() == LinearLayout.HORIZONTAL) {
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        parent.addView(button, params);
    }

    private TextView text(String s, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), dp(10), dp(12), dp(10));
        return view;
    }

    private GradientDrawable roundBox() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    /**
     * Converts dp to pixels with the screen density, rounding to the nearest pixel by adding 0.5
     * before the cast.
     */
    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public AlertView addExtView(View extView) {
        extContainer.addView(extView);
        return this;
    }

    public void setMarginBottom(int marginBottom) {
        // The cast holds because these are the FrameLayout params set when the column was added to
        // the root. The bottom margin moves the centred box.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        params.bottomMargin = marginBottom;
        contentContainer.setLayoutParams(params);
    }

    public AlertView setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
        return this;
    }

    public void show() {
        // A second show() while attached returns early, because addView throws for a view that
        // already has a parent.
        if (isShowing()) {
            return;
        }
        // The context must be an Activity. android.R.id.content is the frame holding the
        // activity's layout, and the root covers it at full size.
        ViewGroup decorContent = (ViewGroup) ((Activity) context).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        decorContent.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // When the dialog is not attached there is no parent, so repeated calls do nothing.
        if (parent != null) {
            parent.removeView(rootView);
        }
    }
}
