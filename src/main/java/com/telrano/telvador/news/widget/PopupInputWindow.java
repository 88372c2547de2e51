/*
 * Shows a text-entry popup pinned to the bottom of a parent view's window and passes non-empty
 * submitted text to a caller's listener. The PopupWindow is built on the first showPopup and
 * reused after that, while each call swaps the listener and re-applies the display settings before
 * showing. Showing posts a soft-keyboard toggle on the input view. Closing the popup for any
 * reason runs the dismiss listener, which posts a keyboard hide.
 */
package com.telrano.telvador.news.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.utils.StringUtils;
import com.telrano.telvador.news.utils.TUtils;
import com.lidroid.xutils.util.LogUtils;

public class PopupInputWindow {
    /**
     * Null until the first showPopup; the submit click and both keyboard helpers read it.
     */
    private TextView mInputTextView;
    private PopupWindow mPopWindow = null;
    private Context mContext = null;
    /**
     * Replaced on every showPopup and read at click time; a null listener makes submit do nothing.
     */
    private OnInputListener mListener;

    public PopupInputWindow(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first call inflates the layout and binds the submit click. The click notifies the
     * listener of the latest call.
     */
    public void showPopup(View parent, final OnInputListener listener) {
        mListener = listener;
        if (mPopWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = layoutInflater.inflate(R.layout.popwindow_input, null);
            mInputTextView = (TextView) contentView.findViewById(R.id.text_input_et);
            TextView submitTextView = (TextView) contentView.findViewById(R.id.submit_tx);
            submitTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = mInputTextView.getText().toString();
                    // Empty text shows a toast and never reaches the listener.
                    if (StringUtils.isEmpty(str)) {
                        TUtils.toast("输入内容不能为空");
                    } else {
                        if (mListener != null) {
                            mListener.inputString(str);
                        }
                    }
                }
            });
            // The height of 100 passed here is replaced just below by WRAP_CONTENT, so the popup
            // fits its content.
            mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 100, true);
            mPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // These settings run on every show, not only when the window is first built.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.news_light_gray));
        mPopWindow.setBackgroundDrawable(dw);
        // ADJUST_RESIZE lets the popup's window be resized for the soft keyboard, so the
        // bottom-anchored input stays above it.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupInputMethodWindow(mInputTextView);
        // Set on every show; it runs on dismiss() and on any other close, so the keyboard is
        // hidden however the popup goes away.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.e("setOnDismissListener");
                downInputKeyBoard(mInputTextView);
            }
        });
        mPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
    }

    /**
     * Requires an earlier showPopup, since the window is only created there.
     */
    public void dismiss() {
        mPopWindow.dismiss();
    }

    /**
     * 弹出输入法窗口
     */
    private void popupInputMethodWindow(final View handler) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so it shows a hidden keyboard but
                // hides one already shown; the zero-delay post queues it behind the popup's
                // showing.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * 隐藏输入法窗口
     */
    private void downInputKeyBoard(final View handler) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputmethodmanager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides only while the input method manager reports an active view, using the
                // input view's application window token.
                if (inputmethodmanager.isActive()) {
                    inputmethodmanager.hideSoftInputFromWindow(handler.getApplicationWindowToken(), 0);
                }
            }
        }, 0);
    }

    public interface OnInputListener {
        void inputString(String str);
    }
}
