/*
 * Shows a doctor's profile that arrives through Intent extras and lets the user edit the name,
 * hospital, title, specialty, introduction and portrait. The edited values are handed to a
 * ModifyDocInfoPresenter when the action bar button is pressed. onCreate builds the loading
 * dialog, the action bar and the Volley image loader, and reads the launching Intent before
 * initView, which needs all of them. Edits live only in the views and in introductionStr and
 * imgStr, and the presenter reads them back through the getter methods. A new portrait goes from
 * camera or gallery, through cropping, to lastStep, which hex-encodes the JPEG into imgStr.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.custom.ActionSheetDialog;
import com.brinevik.enjoybreath_doctor.custom.AlertDialog;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.custom.IntroductionWindow;
import com.brinevik.enjoybreath_doctor.custom.TowCodeDialog;
import com.brinevik.enjoybreath_doctor.listener.CallBackListener2;
import com.brinevik.enjoybreath_doctor.listener.ToModifyDocInfoListener;
import com.brinevik.enjoybreath_doctor.presenter.ModifyDocInfoPresenter;
import com.brinevik.enjoybreath_doctor.utils.BitmapCache;
import com.brinevik.enjoybreath_doctor.utils.Bytes2HexStrUtils;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NativeImageLoader;
import com.brinevik.enjoybreath_doctor.utils.PhotoUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.io.ByteArrayOutputStream;

/**
 * Acts as the view side of ModifyDocInfoPresenter: the presenter reads edited values through the
 * get* methods, drives the ToModifyDocInfoListener callbacks for loading and outcome, and passes a
 * QR code URL to updateView.
 */
public class AboutDoctorAcitvity extends MVPBaseActivity<ToModifyDocInfoListener, ModifyDocInfoPresenter>
		implements ToModifyDocInfoListener, IntroductionWindow.CallBackListener,CallBackListener2 {
	/**
	 * Assigned in createPresenter and used by the save and QR code click handlers; it is null
	 * until createPresenter has run.
	 */
	private ModifyDocInfoPresenter mPresenter;
	/**
	 * 头像
	 */
	private ImageView headerImage = null;
	/**
	 * 一个证照
	 */
	private ImageView firstImg = null;
	/**
	 * 医师资格证书
	 */
	private ImageView secondImg = null;
	/**
	 * 医师执业证书
	 */
	private ImageView thirdImg = null;
	/**
	 * 擅长领域
	 */
	private TextView major = null;
	/**
	 * 职称
	 */
	private TextView job = null;
	/**
	 * 医生姓名
	 */
	private TextView doctorName = null;
	/**
	 * 医生所属医院
	 */
	private TextView hosName = null;
	/**
	 * 个人简介
	 */
	private TextView introductionValue = null;
	/**
	 * 个人简介弹框状态
	 */
	private IntroductionWindow window = null;
	/**
	 * 个人简介
	 */
	private RelativeLayout intorduction = null;
	/**
	 * 医生手写简介
	 */
	private String introductionStr = "";
	/**
	 * 头像十六进制编码
	 */
	private String imgStr = "";
	/**
	 * 进度弹框
	 */
	private DialogLoading loading = null;
	/**
	 * 图片加载工具
	 */
	private ImageLoader imageLoader = null;
	/**
	 * bitmap工具
	 */
	private Bitmap bitmap = null;
	/**
	 * 压缩工具
	 */
	private Point mPoint = new Point(250, 250);
	/**
	 * 字节输出流
	 */
	private ByteArrayOutputStream stream = null;
	/**
	 * 传递数据工具
	 */
	private Intent intent=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_doctor);
		initloading();
		setActionBarStyle();
		initImageLoader();
		initIntentValue();
		// Order matters here: initView reads intent and calls imageLoader.get, so initIntentValue
		// and initImageLoader must run first.
		initView();
		
	}
	/**
	 * 初始化进度弹框
	 */
	private void initloading() {
		// The built dialog is the one shown and hidden by toShowLoading and toHideLoading.
		loading = new DialogLoading(this).builder();
	}
	/**
	 * 接收传递的参数
	 */
	private void initIntentValue() {
		intent=getIntent();
	}
	/**
	 * 界面初始化
	 */
	private void initView() {
		doctorName = (TextView) findViewById(R.id.doctor_name_value);
		headerImage = (ImageView) findViewById(R.id.header_icon);
		hosName = (TextView) findViewById(R.id.hos_name_value);
		major = (TextView) findViewById(R.id.doctor_major_value);
		job = (TextView) findViewById(R.id.doctor_job_value);
		firstImg = (ImageView) findViewById(R.id.image_01);
		secondImg = (ImageView) findViewById(R.id.image_02);
		thirdImg = (ImageView) findViewById(R.id.image_03);
		intorduction = (RelativeLayout) findViewById(R.id.introduction);
		introductionValue = (TextView) findViewById(R.id.doctor_introduction_value);
		// Requires the Intent to carry an extras Bundle, as startActivityWithIntent provides;
		// every field below reads from it.
		major.setText(intent.getExtras().getString("major"));
		job.setText(intent.getExtras().getString("title"));
		doctorName.setText(intent.getExtras().getString("name"));
		hosName.setText(intent.getExtras().getString("hospital"));
		introductionStr=intent.getExtras().getString("introduction");
		// Long introductions are shortened for the label: text over 10 characters shows its first
		// 7 plus "...", so a 12-character text appears as 7 characters and an ellipsis; 1 to 10
		// characters show whole, and empty or null keeps the layout's text.
		if (!TextUtils.isEmpty(introductionStr)&&introductionStr.length()>10) {
			introductionValue.setText(introductionStr.substring(0, 7)+"...");
		}else if (!TextUtils.isEmpty(introductionStr)) {
			introductionValue.setText(introductionStr);
		}
		// Only values that parse as URLs with a host are fetched, so a relative path or bare file
		// name skips the request and leaves the layout's default image.
		if (!TextUtils.isEmpty(intent.getExtras().getString("docpic"))&&Uri.parse(intent.getExtras().getString("docpic")).getHost()!=null) {
			// The portrait uses a raw ImageRequest so the full bitmap reaches this listener; 0, 0
			// as the maximum size asks Volley for no scaling, and RGB_565 stores 2 bytes per pixel
			// instead of 4.
			ImageRequest imgRequset01=new ImageRequest(intent.getExtras().getString("docpic"),new Response.Listener<Bitmap>() {
				@Override
				public void onResponse(Bitmap response) {
					if (response!=null) {
						headerImage.setImageBitmap(response);
						// The downloaded portrait is re-encoded as JPEG at quality 100 and
						// hex-encoded into imgStr, so getDocPic returns the current picture even
						// if no new one is picked; until this runs, or if the download fails,
						// imgStr stays empty.
						stream = new ByteArrayOutputStream();
						response.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						byte[] input = stream.toByteArray();
						imgStr = Bytes2HexStrUtils.bytes2hex02(input);
					}
				}
			}, 0, 0,Bitmap.Config.RGB_565,new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// On failure only the default drawable is shown and imgStr is left as it was.
					headerImage.setImageResource(R.drawable.mine_doc);
				}
			});
			CustomApplication.getHttpRequestQueue().add(imgRequset01);
		}
		// Certificate images go through the cached ImageLoader, capped at 85 by 85, with one
		// drawable as both placeholder and error image; compic fills firstImg, prapic secondImg
		// and emppic thirdImg.
		if (!TextUtils.isEmpty(intent.getExtras().getString("compic"))&&Uri.parse(intent.getExtras().getString("compic")).getHost()!=null) {
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(firstImg,
					R.drawable.zgz, R.drawable.zgz);
			imageLoader.get(intent.getExtras().getString("compic"),
					listener, 85, 85);
		}
		if (!TextUtils.isEmpty(intent.getExtras().getString("emppic"))&&Uri.parse(intent.getExtras().getString("emppic")).getHost()!=null) {
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(thirdImg,
					R.drawable.zgz, R.drawable.zgz);
			imageLoader.get(intent.getExtras().getString("emppic"),
					listener, 85, 85);
		}
		if (!TextUtils.isEmpty(intent.getExtras().getString("prapic"))&&Uri.parse(intent.getExtras().getString("prapic")).getHost()!=null) {
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(secondImg,
					R.drawable.zgz, R.drawable.zgz);
			imageLoader.get(intent.getExtras().getString("prapic"),
					listener, 85, 85);
		}
		headerImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 1001 and 1002 are the request codes onActivityResult handles for the camera and
				// gallery paths.
				createShowDialog(1001, 1002);
			}
		});
		intorduction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The window opens with the full stored text, not the shortened label.
				window = new IntroductionWindow(!TextUtils.isEmpty(introductionStr)?introductionStr:"", new IntroductionWindow.CallBackListener() {
					@Override
					public void delivery(String response) {
						// introductionStr takes the response even when it is empty; the label uses
						// the same over-10, first-7 shortening and stays unchanged for empty text.
						introductionStr=response;
						if (!TextUtils.isEmpty(response)&&response.length()>10) {
							introductionValue.setText(response.substring(0, 7)+"...");
						}else if (!TextUtils.isEmpty(response)) {
							introductionValue.setText(response);
						}
					}
				});
				window.show(AboutDoctorAcitvity.this.getFragmentManager(),"dd");
			}
		});
		this.findViewById(R.id.doc_name_rl).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is edited in the same text window; an empty result keeps the old name.
				new IntroductionWindow(doctorName.getText().toString(), new IntroductionWindow.CallBackListener() {
					@Override
					public void delivery(String response) {
						if (!TextUtils.isEmpty(response)) {
							doctorName.setText(response);
						}
					}
				}).show(AboutDoctorAcitvity.this.getFragmentManager(), String.valueOf(System.currentTimeMillis()));
			}
		});
		this.findViewById(R.id.hospital_name_rl).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new IntroductionWindow(hosName.getText().toString(), new IntroductionWindow.CallBackListener() {
					@Override
					public void delivery(String response) {
						// Any result, including empty text, replaces the hospital label.
						hosName.setText(response);
					}
				}).show(AboutDoctorAcitvity.this.getFragmentManager(), String.valueOf(System.currentTimeMillis()));
			}
		});
		this.findViewById(R.id.doc_job_title_rl).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Titles come from a fixed list of four; the chosen label is written into job,
				// which getDocTitle reads when saving.
				new ActionSheetDialog(AboutDoctorAcitvity.this)
	            .builder()
	            .setTitle("请选择操作")
	            .setCancelable(false)
	            .setCanceledOnTouchOutside(false)
	            .addSheetItem("主任医师", ActionSheetDialog.SheetItemColor.Blue,
	                    new ActionSheetDialog.OnSheetItemClickListener() {
	                        @Override
	                        public void onClick(int which, String strItem) {
	                        	if (!TextUtils.isEmpty(strItem)) {
	                        		job.setText(strItem);
								}
	                        }
	                    })
	            .addSheetItem("副主任医师", ActionSheetDialog.SheetItemColor.Blue,
	                    new ActionSheetDialog.OnSheetItemClickListener() {
	                        @Override
	                        public void onClick(int which, String strItem) {
	                        	if (!TextUtils.isEmpty(strItem)) {
	                        		job.setText(strItem);
	                        	}
	                        }
	                    })
	            .addSheetItem("主治医师", ActionSheetDialog.SheetItemColor.Blue,
	                    new ActionSheetDialog.OnSheetItemClickListener() {
	                        @Override
	                        public void onClick(int which, String strItem) {
	                        	if (!TextUtils.isEmpty(strItem)){
	                        		job.setText(strItem);
	                        	}
	                        }
	                    })
	            .addSheetItem("医师", ActionSheetDialog.SheetItemColor.Blue,
	                    new ActionSheetDialog.OnSheetItemClickListener() {
	                        @Override
	                        public void onClick(int which, String strItem) {
	                        	if (!TextUtils.isEmpty(strItem)){
	                        		job.setText(strItem);
	                        	}
	                        }
	                    }).show();
			}
		});
		this.findViewById(R.id.doc_major_rl).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Specialties come from a fixed list of three; the chosen label goes into major,
				// which getDocMajor reads.
				new ActionSheetDialog(AboutDoctorAcitvity.this)
	            .builder()
	            .setTitle("请选择操作")
	            .setCancelable(false)
	            .setCanceledOnTouchOutside(false)
	            .addSheetItem("全科", ActionSheetDialog.SheetItemColor.Blue,
	                    new ActionSheetDialog.OnSheetItemClickListener() {
	                        @Override
	                        public void onClick(int which, String strItem) {
	                        	if (!TextUtils.isEmpty(strItem)) {
	                        		major.setText(strItem);
	                        	}
	                        }
	                    })
	            .addSheetItem("儿科", ActionSheetDialog.SheetItemColor.Blue,
	                    new ActionSheetDialog.OnSheetItemClickListener() {
	                        @Override
	                        public void onClick(int which, String strItem) {
	                        	if (!TextUtils.isEmpty(strItem)) {
	                        		major.setText(strItem);
	                        	}
	                        }
	                    })
	            .addSheetItem("呼吸科", ActionSheetDialog.SheetItemColor.Blue,
	                    new ActionSheetDialog.OnSheetItemClickListener() {
	                        @Override
	                        public void onClick(int which, String strItem) {
	                        	if (!TextUtils.isEmpty(strItem)) {
	                        		major.setText(strItem);
	                        	}
	                        }
	                    }).show();
			}
		});
		this.findViewById(R.id.tow_code_rl).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The presenter's answer comes back through updateView with the QR code URL.
				mPresenter.getCode();
			}
		});
	}
	
	@Override
	public void updateView(String qcurl) {
		// The dialog takes the portrait URL, name and hospital from the launching Intent, so
		// unsaved edits on this screen do not appear in it; its callback does nothing.
		TowCodeDialog tow=new TowCodeDialog(qcurl, intent.getExtras().getString("docpic"), intent.getExtras().getString("name"), intent.getExtras().getString("hospital"), new TowCodeDialog.TowCodeCallBackListener() {
			@Override
			public void delivery(String response) {
				
			}
		});
		tow.show(this.getFragmentManager(), String.valueOf(System.currentTimeMillis()));
	}
	/**
	 * 初始化图片加载框架
	 */
	private void initImageLoader() {
		// The loader checks BitmapCache before queuing a request on the app-wide request queue.
		imageLoader = new ImageLoader(
				CustomApplication.getHttpRequestQueue(), new BitmapCache());
	}

	/**
	 * Actionbar样式
	 */
	private void setActionBarStyle() {
		// getActionBar returns null when the theme has no action bar, so this screen requires an
		// action-bar theme.
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(null);
		View customView = LayoutInflater.from(this).inflate(R.layout.complete_someone_info_actionbar_style,
				new RelativeLayout(this), true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(customView);
		actionBar.setDisplayShowHomeEnabled(false);
		ImageButton back = (ImageButton) customView.findViewById(R.id.complete_someone_info_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutDoctorAcitvity.this.finish();
			}
		});
		TextView center_title = (TextView) customView.findViewById(R.id.center_title);
		center_title.setText("个人信息");
		// The custom bar's back button finishes without setting a result, while this button,
		// relabelled, starts the save through mPresenter.toModity.
		Button change = (Button) customView
				.findViewById(R.id.complete);
		change.setText("修改");
		change.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPresenter.toModity();
					}
				});

	}

	@Override
	public void toShowLoading() {
		loading.show();
	}

	@Override
	public void toHideLoading() {
		loading.hide();
	}

	@Override
	public void toSuccess() {
		// The flag is stored before the dialog appears, so it is set even if the user never
		// confirms.
		SPUtils.put(this, "Need_To_Fresh_Mine_Doc", "fresh");
		new AlertDialog(this).builder().setTitle("温馨提示").setMsg("信息修改成功！")
				.setNegativeButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog cannot be cancelled, so confirming is the only way out; it
						// returns RESULT_OK with an empty Intent to the startActivityForResult
						// caller.
						Intent intent = new Intent();
						setResult(Activity.RESULT_OK,intent);
						finish();
					}
				}).setCancelable(false).show();

	}

	@Override
	public void toFailed() {

	}

	@Override
	public void delivery(Object obj) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are dropped entirely, including the super call.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 1001:
				// The camera path crops the file PhotoUtils recorded when the camera was opened,
				// and the gallery path crops the returned URI; both request code 1003 for the
				// cropped result.
				PhotoUtils.cropImage(this, PhotoUtils.imageUriFromCamera, 1003);
				break;

			case 1002:
				PhotoUtils.cropImage(this, data.getData(), 1003);
				break;

			case 1003:
				// After cropping, lastStep loads the cropped image into the portrait view and
				// encodes it.
				lastStep(PhotoUtils.imagePath_01, headerImage, "1");
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Loads the image at PhotoUtils.cropImageUri, passing mPoint (250 by 250) to
	 * NativeImageLoader, shows it in imgView and hex-encodes it into imgStr through delivery. The
	 * code handles both a bitmap returned directly, compressed here at JPEG quality 60, and one
	 * delivered to the callback, compressed at quality 100. A fresh stream is created first so
	 * bytes from an earlier image are not mixed in. If the URI resolves to no path, nothing
	 * changes.
	 */
	public void lastStep(String imgPath, ImageView imgView, String picRes) {
		stream = new ByteArrayOutputStream();
		String realPathFromURI = PhotoUtils.getRealPathFromURI(this, PhotoUtils.cropImageUri);
		if (!TextUtils.isEmpty(realPathFromURI)) {
			bitmap = null;
			bitmap = NativeImageLoader.getInstance().loadNativeImage(realPathFromURI, mPoint,
					new NativeImageLoader.NativeImageCallBack() {
						@Override
						public void onImageLoader(Bitmap bitmap, String path) {
							if (bitmap != null) {
								imgView.setImageBitmap(bitmap);
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
								delivery(stream, picRes);
							} else {
								imgView.setImageResource(R.drawable.ic_launcher);
							}
						}
					});
			if (bitmap != null) {
				imgView.setImageBitmap(bitmap);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
				delivery(stream, picRes);
			}
		}
	}

	@Override
	public String getUserDoctorsInfoId() {
		// Reads the stored id; when none is stored, the empty-string default is returned.
		return SPUtils.get(this, "userDoctorInfoId", "").toString();
	}

	@Override
	public String getIntroduction() {
		// Returns the full text, not the shortened label.
		return introductionStr;
	}

	@Override
	public String getDocName() {
		return doctorName.getText().toString();
	}

	@Override
	public String getHospName() {
		return hosName.getText().toString();
	}

	@Override
	public String getDocTitle() {
		return job.getText().toString();
	}

	@Override
	public String getDocMajor() {
		return major.getText().toString();
	}

	@Override
	public String getDocPic() {
		// Hex string of the JPEG portrait, or empty if none has been downloaded or picked.
		return imgStr;
	}

	/**
	 * Shows a two-item sheet; the chosen item opens the camera or gallery with its request code,
	 * and the result returns through onActivityResult.
	 */
	public void createShowDialog(final int cameraRequestCode, final int localRequestCode) {
		ActionSheetDialog dialog = new ActionSheetDialog(this);
		dialog.builder()
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which, String strItem) {
						PhotoUtils.openCameraImage(AboutDoctorAcitvity.this,cameraRequestCode);
					}
				}).addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which, String strItem) {
						PhotoUtils.openLocalImage(AboutDoctorAcitvity.this,localRequestCode);
					}
				}).show();
	}

	@Override
	public void delivery(ByteArrayOutputStream stream, String picRes) {
		// Overwrites imgStr with the hex form of every byte written to the stream so far.
		byte[] input = stream.toByteArray();
		imgStr = Bytes2HexStrUtils.bytes2hex02(input);
	}

	@Override
	public void delivery(String response) {
	}

	@Override
	public String getClient() {
		// Constant client label available to the presenter.
		return "Android";
	}
	/**
	 * context must be an Activity because of the cast; the result returns to it under request code
	 * 147, with RESULT_OK after a confirmed successful save.
	 */
	public static void startActivityWithIntent(Context context,String introduction,String docpic,String compic,String emppic,String prapic,String major,String title,String name,String hospital)
	{
		Intent intent=new Intent(context,AboutDoctorAcitvity.class);
		intent.putExtra("introduction", introduction);
		intent.putExtra("docpic", docpic);
		intent.putExtra("compic", compic);
		intent.putExtra("emppic", emppic);
		intent.putExtra("prapic", prapic);
		intent.putExtra("major", major);
		intent.putExtra("title", title);
		intent.putExtra("name", name);
		intent.putExtra("hospital", hospital);
		((Activity)context).startActivityForResult(intent,147);
	}
	@Override
	protected ModifyDocInfoPresenter createPresenter() {
		// Kept in mPresenter as well as returned, so the click handlers can call it directly.
		mPresenter=new ModifyDocInfoPresenter();
		return mPresenter;
	}

	@Override
	protected void onDestroy() {
		// Cancels queued requests tagged towCode and about_doc_info so their responses are not
		// delivered after the activity is destroyed.
		CustomApplication.getHttpRequestQueue().cancelAll("towCode");
		CustomApplication.getHttpRequestQueue().cancelAll("about_doc_info");
		super.onDestroy();
	}

}
