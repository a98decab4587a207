/*
 * Shows an update prompt. newInstance packs a number, a download URL and a version text into the
 * fragment arguments, and onCreate picks the dialog style and theme from the number. onCreateView
 * sizes the panel and fills in the text, and onClick either starts UpdateService with the URL or
 * just closes. Keeping the values in arguments lets a rebuilt fragment read them again.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.service.UpdateService;
import com.brinevik.enjoybreath_doctor.utils.ScreenUtils;

public class MyDialogFragment extends DialogFragment implements
		View.OnClickListener {
	private TextView toUpdate, noUpdate;
	private TextView text;
	private String apkUrl;
	private LinearLayout li;
	private LinearLayout.LayoutParams llParams;

	/** 此方法为新建自定义对话框的新建方法，外面不要new，要new时使用该方法 */
	public static MyDialogFragment newInstance(int num, String apkUrl,
			String text) {
		MyDialogFragment f = new MyDialogFragment();
		// 将要显示的数值传入
		Bundle args = new Bundle();
		args.putInt("num", num);
		args.putString("apkUrl", apkUrl);
		args.putString("text", text);
		f.setArguments(args);
		return f;
	}

	int mNum;

	/** 加载fragment时会调用此方法 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取fragment参数
		mNum = getArguments().getInt("num");
		apkUrl = getArguments().getString("apkUrl");
		// 根据num选择对应的样式和主题
		int style = 0, theme = 0;
		// Worked cases: num 2 gives 1 and STYLE_NO_TITLE, num 3 gives 2 and STYLE_NO_FRAME, num 4
		// gives 3 and STYLE_NO_INPUT; any other result falls to STYLE_NORMAL.
		switch ((mNum - 1) % 6) {
		case 1:
		case 6:
			style = DialogFragment.STYLE_NO_TITLE;
			break;
		case 2:
		case 7:
			style = DialogFragment.STYLE_NO_FRAME;
			break;
		case 3:
			style = DialogFragment.STYLE_NO_INPUT;
			break;
		default:
			style = DialogFragment.STYLE_NORMAL;
		}

		// A theme left at 0 lets setStyle choose one to match the style; num 5 gives 4 and
		// Theme_Holo, num 6 gives 5 and Theme_Holo_Light_Dialog.
		switch ((mNum - 1) % 6) {
		case 4:
			theme = android.R.style.Theme_Holo;
			break;
		case 5:
			theme = android.R.style.Theme_Holo_Light_Dialog;
			break;
		case 6:
			theme = android.R.style.Theme_Holo_Light;
			break;
		case 7:
			theme = android.R.style.Theme_Holo_Light_Panel;
			break;
		case 8:
			theme = android.R.style.Theme_Holo_Light;
			break;
		}
		// 第一个参数为对话框的样式，第二个参数为主题
		setStyle(style, theme);
	}

	/** 生成fragment视图 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 设置对话框风格，无标题
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载xml布局
		View v = inflater.inflate(R.layout.guide_fragment_dialog, container,
				false);
		li = (LinearLayout) v.findViewById(R.id.li);
		llParams = (LinearLayout.LayoutParams) li.getLayoutParams();
		// The panel spans the full screen width and one third of its height, so a screen 1920 px
		// tall gives a panel 640 px tall.
		llParams.width = ScreenUtils.getScreenWidth(getActivity());
		llParams.height = ScreenUtils.getScreenHeight(getActivity()) / 3;
		li.setLayoutParams(llParams);
		toUpdate = (TextView) v.findViewById(R.id.go_to_update_btn);
		noUpdate = (TextView) v.findViewById(R.id.no_to_update_btn);
		text = (TextView) v.findViewById(R.id.remain_show);
		toUpdate.setOnClickListener(this);
		noUpdate.setOnClickListener(this);
		text.setText("发现怡呼吸" + getArguments().getString("text") + "版本应用！");
		return v;
	}

	/** 按钮的点击事件 */
	@Override
	public void onClick(View v) {
		// Any click that is not on the update button, in practice the no-update button, only
		// dismisses the dialog.
		if (v.getId() == toUpdate.getId()) {
			// 跳转更新
			UpdateService.startServiceWithIntent(getActivity(), apkUrl);
			dismiss();
		} else {
			dismiss();
		}
	}
}
