/*
 * Shows the doctor's own profile summary (name, hospital, audit status, avatar, unread-message
 * badge) and links to settings, guide, feedback, account, message and login screens. The inflated
 * view is kept and reused. Each onCreateView rebuilds the loading dialog, the image loader options
 * and all click handlers. Each onStart, and each return from a started activity, asks the
 * presenter for the doctor info again. The implemented listener methods store the profile fields
 * and fill or reset the widgets. Login state is read from the SPUtils keys "tel" and "password".
 */
package com.brinevik.enjoybreath_doctor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.activity.login.CompleteSomeOneInfoActivity;
import com.brinevik.enjoybreath_doctor.activity.login.LoginActivity;
import com.brinevik.enjoybreath_doctor.activity.main.AboutDoctorAcitvity;
import com.brinevik.enjoybreath_doctor.activity.main.AdviceActivity;
import com.brinevik.enjoybreath_doctor.activity.main.DoAcountActivity;
import com.brinevik.enjoybreath_doctor.activity.main.MessageCenterActivity;
import com.brinevik.enjoybreath_doctor.activity.main.RealUserGuideMapActivity;
import com.brinevik.enjoybreath_doctor.activity.main.UserShouldKonwnedActivity;
import com.brinevik.enjoybreath_doctor.activity.main.VersionActivity;
import com.brinevik.enjoybreath_doctor.base.BaseFragment;
import com.brinevik.enjoybreath_doctor.custom.AlertDialog;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.custom.TowCodeDialog;
import com.brinevik.enjoybreath_doctor.listener.DoctorToGetDoctorInfoListener;
import com.brinevik.enjoybreath_doctor.listener.ToGetTowCodeListener;
import com.brinevik.enjoybreath_doctor.presenter.DoctorGetDoctorInfoPresenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.IMChatingHelper;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

/**
 * Acts as both the view interface for its own presenter and the QR-code listener, so all result
 * callbacks land on this fragment's widgets.
 */
public class MineFragment extends BaseFragment<DoctorToGetDoctorInfoListener, DoctorGetDoctorInfoPresenter> implements
		ToGetTowCodeListener, DoctorToGetDoctorInfoListener
{
	/**
	 * Survives view destruction, so a second onCreateView returns the same widget tree with its
	 * previous text instead of inflating a new one.
	 */
	private View view = null;
	private ImageView image = null;
	private TextView docNameTV = null;
	private TextView hosNameTV = null;
	private TextView audiosTV = null;
	private TextView hosNameKeyTv = null;
	private BadgeView mBadgeView = null;
	private RelativeLayout exitBtn = null;// 退出按钮
	/**
	 * These nine profile fields start empty and are overwritten only by the long updateView; they
	 * feed the doctor profile intent and the QR dialog.
	 */
	private String name = "";
	private String title = "";
	private String major = "";
	private String introduction = "";
	private String docpic = "";
	private String compic = "";
	private String emppic = "";
	private String prapic = "";
	private String hospital = "";
	private DialogLoading loading = null;
	private DisplayImageOptions options;
	private ImageLoader uImageLoader;
	/**
	 * Assigned in createPresenter; onStart and onActivityResult dereference it, so it must be set
	 * before either runs.
	 */
	private DoctorGetDoctorInfoPresenter presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (view == null)
		{
			view = inflater.inflate(R.layout.frag_mine, container, false);
		}
		// A reused view can still be attached to the previous container; returning it while it has
		// a parent would make Android throw "The specified child already has a parent".
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null)
		{
			parent.removeView(view);
		}
		// initViews must run after the inflation above, because every lookup goes through the
		// cached view.
		initLoading();// 初始化Loading
		initImageLoader();
		initViews();
		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		LogUtils.v("show", "--------------onStart--------------");
		// Reloads on every visible start, so profile changes made on other screens show up when
		// the user comes back.
		presenter.getDoctorInfo();
	}

	private void initImageLoader()
	{
		uImageLoader = ImageLoader.getInstance();
		uImageLoader.init(ImageLoaderConfiguration.createDefault(CustomApplication.getContext()));
		// The mine_doc drawable is shown while loading, for an empty URI and on failure. Both
		// caches are off, so each display fetches the image again. RGB_565 uses two bytes per
		// pixel, compared with four for ARGB_8888.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.mine_doc).cacheOnDisk(false)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.mine_doc).showImageOnFail(R.drawable.mine_doc)
				.displayer(new RoundedBitmapDisplayer(20)).displayer(new FadeInBitmapDisplayer(300)).build();
	}

	private void initLoading()
	{
		loading = new DialogLoading(getActivity()).builder();
	}

	private void initViews()
	{

		// 医生姓名
		docNameTV = (TextView) view.findViewById(R.id.doctor_name_mine);
		// 医院名称
		hosNameTV = (TextView) view.findViewById(R.id.hos_name_value);
		// 头像
		image = (ImageView) view.findViewById(R.id.header);
		// 退出按钮
		exitBtn = (RelativeLayout) view.findViewById(R.id.exist_layout);
		// 消息数
		mBadgeView = (BadgeView) view.findViewById(R.id.msg_count);
		// 审核状态
		audiosTV = (TextView) view.findViewById(R.id.audios_text);
		// 医院名称标题
		hosNameKeyTv = (TextView) view.findViewById(R.id.hos_name_key);
		// 用户须知
		view.findViewById(R.id.user_need_layout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				UserShouldKonwnedActivity.startActivityWithIntent(getActivity());
			}
		});
		// 版本信息
		view.findViewById(R.id.version_right_layout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), VersionActivity.class);
				startActivity(intent);
			}
		});
		// 使用指南
		view.findViewById(R.id.guide_layout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), RealUserGuideMapActivity.class);
				startActivity(intent);
			}
		});
		// 意见反馈
		view.findViewById(R.id.mind_layout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), AdviceActivity.class);
				startActivity(intent);
			}
		});
		// 账号管理
		view.findViewById(R.id.do_acont).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Both stored values must be non-empty to count as logged in; if either is empty,
				// a login prompt is shown instead.
				if (!TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "tel", "").toString())
						&& !TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "password", "").toString()))
				{
					Intent intent = new Intent(getActivity(), DoAcountActivity.class);
					startActivity(intent);
				}
				else
				{
					toLogin();
				}
			}
		});
		// 点击头像布局跳入到对应页面
		view.findViewById(R.id.mine_icon_layout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Example: with tel and password stored but an empty docInfoId, or with
				// auditstatus "3", the profile form opens with code 9998. Otherwise the profile
				// page receives the nine cached fields with code 147. Without a login,
				// LoginActivity opens with code 9999.
				if (!TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "tel", "").toString())
						&& !TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "password", "").toString()))
				{
					if (TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "docInfoId", "").toString())
							|| "3".equals(SPUtils.get(CustomApplication.getContext(), "auditstatus", "")))
					{// 填写档案
						Intent intent = new Intent(getActivity(), CompleteSomeOneInfoActivity.class);
						// Every request code ends in onActivityResult, which refetches the info
						// whatever the code or result.
						startActivityForResult(intent, 9998);
					}
					else
					{// 进入医生档案页面
						Intent intent = new Intent(getActivity(), AboutDoctorAcitvity.class);
						intent.putExtra("introduction", introduction);
						intent.putExtra("docpic", docpic);
						intent.putExtra("compic", compic);
						intent.putExtra("emppic", emppic);
						intent.putExtra("prapic", prapic);
						intent.putExtra("major", major);
						intent.putExtra("title", title);
						intent.putExtra("name", name);
						intent.putExtra("hospital", hospital);
						startActivityForResult(intent, 147);
					}
				}
				else
				{
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent, 9999);
				}
			}
		});
		// 退出按钮
		exitBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				new AlertDialog(getActivity()).builder().setTitle("温馨提示").setMsg("确定要退出登录吗！")
						.setPositiveButton("确定", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// 清除登录信息
								SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId", "");
								// "tel" is kept; clearing only the password is enough, because
								// every login check requires both keys to be non-empty.
								SPUtils.put(CustomApplication.getContext(), "password", "");

								// 退出聊天账号
								IMChatingHelper.getInstance().logout(false);

								Intent intent = new Intent(getActivity(), LoginActivity.class);
								// Opened for a result, so returning from login triggers
								// onActivityResult and a fresh info request.
								startActivityForResult(intent, 9999);
							}
						}).setNegativeButton("取消", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
					}
				}).show();

			}
		});

		// 点击布局跳入消息中心
		view.findViewById(R.id.msg_center_laout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "tel", "").toString())
						&& !TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "password", "").toString()))
				{
					Intent value = new Intent(getActivity(), MessageCenterActivity.class);
					// As with the other requests, returning from the message center refreshes the
					// data, including the badge count.
					startActivityForResult(value, 9997);
				}
				else
				{
					toLogin();
				}
			}
		});
	}

	protected void toBuild()
	{
		// The positive button opens the profile form through its static helper; the negative
		// button has an empty handler.
		new AlertDialog(getActivity()).builder().setTitle("建档提示").setMsg("您还未建立档案，请建档！")
				.setPositiveButton("建档", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// 页面跳转建档页面
						CompleteSomeOneInfoActivity.startActivityWithIntent(getActivity());
					}
				}).setNegativeButton("取消", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		}).show();
	}

	protected void toLogin()
	{
		// Uses the same dialog pattern as toBuild, but the positive button routes to the login
		// screen.
		new AlertDialog(getActivity()).builder().setTitle("登录提示").setMsg("您还未登录，请登录！")
				.setPositiveButton("登录", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// 页面跳转登录页面
						LoginActivity.startActivityWithIntent(getActivity());
					}
				}).setNegativeButton("取消", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		}).show();
	}

	// 初始化界面
	private void initUI()
	{
		// Treats an empty tel or an empty password as logged out. In that case it blanks the
		// widgets, zeroes the badge and hides the exit button until updateExitBtn shows it again.
		if (TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "tel", "").toString())
				|| TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "password", "").toString()))
		{// 说明未登陆
			docNameTV.setText("未登录，点击登录！");
			hosNameTV.setText("");
			hosNameKeyTv.setText("");
			audiosTV.setText("");
			image.setImageResource(R.drawable.mine_doc);
			mBadgeView.setBadgeCount(0);
			exitBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 开启loading
	 */
	@Override
	public void toShowLoading()
	{
		loading.show();
	}

	/**
	 * 隐藏loading
	 */
	@Override
	public void toHideLoading()
	{
		loading.hide();
	}

	@Override
	public void toSuccess()
	{
	}

	@Override
	public void toFailed()
	{
	}

	@Override
	public void delivery(Object obj)
	{

	}

	@Override
	public String getUserDoctorsInfoId()
	{
		// Reads the id written at login; after logout it yields an empty string, because logout
		// clears it.
		return SPUtils.get(getActivity(), "userDoctorInfoId", "").toString();
	}

	/**
	 * 显示二维码弹窗
	 */
	@Override
	public void updateView(String qcurl)
	{
		// Combines the given QR URL with the cached avatar, name and hospital, so before the first
		// profile response those three are empty strings.
		TowCodeDialog tow = new TowCodeDialog(qcurl, docpic, name, hospital, new TowCodeDialog.TowCodeCallBackListener()
		{

			@Override
			public void delivery(String response)
			{
			}
		});
		tow.show(getActivity().getFragmentManager(), "lo");
	}

	@Override
	public void updateView(String name, String title, String major, String onlinetime, String introduction,
						   String docpic, String compic, String emppic, String prapic, String hospital,
						   String auditstatus, String registerTime, String auditTime, String msgCoount)
	{
		this.name = name;
		this.title = title;
		this.major = major;
		this.introduction = introduction;
		this.docpic = docpic;
		this.compic = compic;
		this.emppic = emppic;
		this.prapic = prapic;
		this.hospital = hospital;
		if (!TextUtils.isEmpty(docpic) && Uri.parse(docpic).getHost() != null)
		{
			// 显示并存储头像
			uImageLoader.displayImage(docpic, image, options);
			// Stores the avatar URL under "userImg", but only when it passed the host check above.
			SPUtils.put(CustomApplication.getContext(), "userImg", docpic);
		}
		hosNameKeyTv.setText("医院名称：");
		// Hospital text is written only when a name is present; with an empty name, both labels
		// keep their previous text.
		if (!TextUtils.isEmpty(name))
		{
			docNameTV.setText(name);
			if (!TextUtils.isEmpty(hospital))
			{
				hosNameTV.setText(hospital);
			}
		}
		// Stored even when empty. The avatar tap reads it for value "3", and updateView() and
		// updateui read it to decide whether to reset.
		SPUtils.put(CustomApplication.getContext(), "auditstatus", auditstatus);
		// Status "3" means failed with an edit prompt, "0" means unverified and "2" means
		// verified; any other value leaves the label unchanged.
		if (!TextUtils.isEmpty(auditstatus) && "3".equals(auditstatus))
		{
			audiosTV.setText("验证未通过，点击修改档案");
		}
		else if (!TextUtils.isEmpty(auditstatus) && "0".equals(auditstatus))
		{
			audiosTV.setText("未验证！");
		}
		else if (!TextUtils.isEmpty(auditstatus) && "2".equals(auditstatus))
		{
			audiosTV.setText("已验证！");
		}

		if (!TextUtils.isEmpty(msgCoount))
		{
			// For "7" the badge shows 7; an empty count keeps the earlier badge. Non-numeric text
			// makes Integer.parseInt throw NumberFormatException.
			mBadgeView.setBadgeCount(Integer.parseInt(msgCoount));
		}
	}

	@Override
	protected DoctorGetDoctorInfoPresenter createPresenter()
	{
		presenter = new DoctorGetDoctorInfoPresenter();
		// The same instance is returned and kept, so later getDoctorInfo calls reach this
		// presenter.
		return presenter;
	}

	@Override
	public void updateView()
	{
		// Resets only when no audit status is stored, meaning no profile has been loaded, and
		// labels the status "未认证！".
		if (TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "auditstatus", "").toString()))
		{
			docNameTV.setText("未建立信息档案，点击建立档案！");
			image.setImageResource(R.drawable.none);
			hosNameTV.setText("");
			hosNameKeyTv.setText("");
			audiosTV.setText("未认证！");
		}
	}

	@Override
	public void updateUI()
	{
		initUI();
	}

	@Override
	public void updateui()
	{
		// Matches updateView() except that the status label reads "未验证" and the widgets are set in
		// a different order.
		if (TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "auditstatus", "").toString()))
		{
			image.setImageResource(R.drawable.none);
			docNameTV.setText("未建立信息档案，点击建立档案！");
			audiosTV.setText("未验证");
			hosNameTV.setText("");
			hosNameKeyTv.setText("");
		}
	}

	/**
	 * 更新显示退出按钮
	 */
	@Override
	public void updateExitBtn()
	{
		exitBtn.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Cancels queued requests tagged "Tate01" so they do not run on after the fragment stops.
		CustomApplication.getHttpRequestQueue().cancelAll("Tate01");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.v("show", "--------------onActivityResult--------------");
		// Refetches after any request code and any result code, including a cancelled one.
		presenter.getDoctorInfo();
	}
}
