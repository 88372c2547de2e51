/*
 * Shows a bottom-aligned, screen-wide dialog for choosing the article text size (14, 16 or 18) and
 * toggling night mode, saving each choice through SPUtil and broadcasting it as a FontSizeEvent or
 * DayNightEvent on the default EventBus so other screens can react. The dialog builds its views in
 * onCreate, restores the saved state into them, and then reacts to taps and toggle changes. Static
 * helpers switch day or night mode without a dialog instance. They also show a separate
 * radio-button dialog for text size, which posts the same events.
 */
package com.telrano.telvador.news.basedialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.event.DayNightEvent;
import com.telrano.telvador.news.bean.event.FontSizeEvent;
import com.telrano.telvador.news.utils.CommonUtil;
import com.telrano.telvador.news.utils.SPUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新闻设置(字体大小、夜间模式)的Dialog
 */

public class NewsSetDialog extends Dialog {

	/**
	 * Root of the inflated settings layout, assigned in init; the injected views below are looked
	 * up inside it.
	 */
	private View view;
	@ViewInject(R.id.news_set_little)
	private TextView news_set_little;
	@ViewInject(R.id.news_set_normal)
	private TextView news_set_normal;
	@ViewInject(R.id.news_set_big)
	private TextView news_set_big;
	@ViewInject(R.id.news_set_night)
	private ToggleButton news_set_night;
	@ViewInject(R.id.news_set_confirm)
	private Button news_set_confirm;
	private Activity activity;
	private SPUtil spu;

	/**
	 * Night-mode state mirrored from the toggle; setIsNight reads it, so it must be updated before
	 * each call.
	 */
	private boolean mFlagSelectNight;

	public NewsSetDialog(Context context) {
		super(context);
		// The context is cast to Activity, so passing any other Context throws ClassCastException
		// here.
		this.activity = (Activity) context;
		spu = SPUtil.getInstance();
	}

	public NewsSetDialog(Context context, int theme) {
		super(context, theme);
		this.activity = (Activity) context;
		spu = SPUtil.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are inflated and injected only here, so the fields stay null until the dialog is
		// created, normally by show().
		init();
	}

	/**
	 * 初始化布局参数等
	 */
	private void init() {
		// The dialog width is read from the default display, so the dialog spans the full screen
		// width.
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		// 获取屏幕宽度
		int width = wm.getDefaultDisplay().getWidth();
		LogUtils.i("width-->" + width);
		view = LayoutInflater.from(activity).inflate(
				R.layout.news_settingdialog_layout, null);
		// Injection must run before any annotated field is used, including the highlight and
		// toggle setup below.
		ViewUtils.inject(this, view);
		setContentView(view);
		// 获取对话框所在的窗体
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Anchors the window to the bottom-end corner; together with the full width this makes it
		// a bottom panel.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.END);
		lp.width = width;
		dialogWindow.setAttributes(lp);

		// 初始化设置当前字体的颜色
		setTextBackgroundColor();
		// 设置当前是否是夜间模式
		mFlagSelectNight = spu.getIsNight();
		// The saved state is applied before the listener is attached, so restoring it does not
		// save the value again or post a DayNightEvent.
		if (mFlagSelectNight) {
			news_set_night.setChecked(true);
		} else {
			news_set_night.setChecked(false);
		}
		// 设置当前夜间模式按钮的点击事件
		news_set_night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Both branches only set the flag and then call setIsNight, so each toggle change
				// persists and broadcasts the new state.
				if (isChecked) {
					mFlagSelectNight = true;
					setIsNight();
				} else {
					mFlagSelectNight = false;
					setIsNight();
				}
			}
		});
	}

	/**
	 * Saves the flag, applies the screen brightness for it, and then posts a DayNightEvent
	 * carrying the same value.
	 */
	private void setIsNight() {
		// 将当前的是否是夜间模式写入到SP中
		spu.setIsNight(mFlagSelectNight);
		spu.changeAppBrightness(activity, mFlagSelectNight);
		// 发送EventBus的事件
		DayNightEvent event = new DayNightEvent();
		event.setmFlagSelectNight(mFlagSelectNight);
		EventBus.getDefault().post(event);
	}

	@OnClick({ R.id.news_set_little, R.id.news_set_normal, R.id.news_set_big,
		R.id.news_set_confirm })
	private void click(View view) {
		// All three options are reset first and the saved size is highlighted again at the end.
		// For example, with 14 saved, tapping big stores 18, posts 18, and moves the highlight
		// from little to big. Confirm also runs this reset but restores the same highlight.
		clearAllTextColor();
		switch (view.getId()) {
		case R.id.news_set_little:
			// Sizes 14, 16 and 18 must match the cases in setTextBackgroundColor and
			// showSetWordDialog, or no option gets highlighted or checked.
			spu.setTextSize(14);
			postEvent(14);
			break;
		case R.id.news_set_normal:
			spu.setTextSize(16);
			postEvent(16);
			break;
		case R.id.news_set_big:
			spu.setTextSize(18);
			postEvent(18);
			break;
		case R.id.news_set_confirm:
			dismiss();
			break;
		default:
			break;
		}
		setTextBackgroundColor();
	}

	/**
	 * 设置文字字体大小时的背景色
	 */
	private void setTextBackgroundColor() {
		// Any stored size other than 14, 16 or 18 highlights the normal option.
		int textSize = spu.getTextSize();
		switch (textSize) {
		case 14:
			news_set_little.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.font_set_shape2));
			break;
		case 16:
			news_set_normal.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.font_set_shape2));
			break;
		case 18:
			news_set_big.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.font_set_shape2));
			break;
		default:
			news_set_normal.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.font_set_shape2));
			break;
		}
	}

	/**
	 * Gives all three size options the unselected background.
	 */
	private void clearAllTextColor() {
		news_set_little.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.font_set_shape));
		news_set_normal.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.font_set_shape));
		news_set_big.setBackgroundDrawable(activity.getResources().getDrawable(
				R.drawable.font_set_shape));
	}

	/**
	 * Static so that the static showSetWordDialog can post the same event type.
	 */
	private static void postEvent(int textSize) {
		FontSizeEvent event = new FontSizeEvent();
		event.setFontSize(textSize);
		EventBus.getDefault().post(event);
	}

	/**
	 * Performs the same steps as setIsNight with false, but does not update the flag or toggle of
	 * any open dialog.
	 */
	public static void setDayModle(Activity activity) {
		// 将当前的是否是夜间模式写入到SP中
		SPUtil spu = SPUtil.getInstance();
		spu.setIsNight(false);
		spu.changeAppBrightness(activity, false);

		DayNightEvent event = new DayNightEvent();
		event.setmFlagSelectNight(false);
		EventBus.getDefault().post(event);
	}

	/**
	 * Mirror of setDayModle with true.
	 */
	public static void setNightModle(Activity activity) {
		// 将当前的是否是夜间模式写入到SP中
		SPUtil spu = SPUtil.getInstance();
		spu.setIsNight(true);
		spu.changeAppBrightness(activity, true);

		DayNightEvent event = new DayNightEvent();
		event.setmFlagSelectNight(true);
		EventBus.getDefault().post(event);
	}

	/**
	 * 字体设置
	 * 
	 * @param context
	 * @param title
	 * @param namestrings
	 */
	public static void showSetWordDialog(Context context, String title,
			List<String> namestrings) {
		// Builds a separate AlertDialog whose radio group is preset from the saved size; it
		// changes nothing until the yes button is pressed.
		final SPUtil spu = SPUtil.getInstance();
		View layout = View.inflate(context, R.layout.selectzhiti_dialog, null);
		final Dialog dlg = new AlertDialog.Builder(context).create();
		// The dialog is not cancelable, so it closes only through the yes or no buttons.
		dlg.setCancelable(false);
		TextView titleTv = (TextView) layout.findViewById(R.id.standard_title);
		if (!TextUtils.isEmpty(title)) {
			titleTv.setText(title);
		}
		final RadioGroup selectRG = (RadioGroup) layout
				.findViewById(R.id.seting_group);
		int textSize = spu.getTextSize();
		// A saved size outside 14, 16 and 18 leaves no radio button checked.
		switch (textSize) {
		case 18:
			selectRG.check(R.id.string_wordbig_rb);
			break;
		case 16:
			selectRG.check(R.id.string_wordmiddle_rb);
			break;
		case 14:
			selectRG.check(R.id.string_wordsmall_rb);
			break;
		default:
			break;
		}
		Button yesBt = (Button) layout.findViewById(R.id.standard_yes);
		yesBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If no button is checked, nothing is saved or posted and the dialog just closes.
				switch (selectRG.getCheckedRadioButtonId()) {
				case R.id.string_wordsmall_rb:
					// 设置字体大小
					spu.setTextSize(14);
					postEvent(14);
					break;
				case R.id.string_wordmiddle_rb:
					// 设置字体大小
					spu.setTextSize(16);
					postEvent(16);
					break;
				case R.id.string_wordbig_rb:
					// 设置字体大小
					spu.setTextSize(18);
					postEvent(18);
					break;
				default:
					break;
				}
				dlg.dismiss();
			}
		});
		Button noBt = (Button) layout.findViewById(R.id.standard_no);
		noBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		dlg.show();
		// The custom layout is set after show(), replacing the content the AlertDialog creates for
		// itself.
		dlg.setContentView(layout);
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		// Fixed size of 278 by 200 dp, converted to pixels for the current screen density.
		lp.width = CommonUtil.dip2px(context, 278f);// 宽
		lp.height = CommonUtil.dip2px(context, 200f);// 高
		w.setAttributes(lp);
	}

}
