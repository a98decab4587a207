/*
 * Lets a doctor fill in a profile (name, hospital, introduction, major, job title and four
 * pictures) and hands it to CompleteDoctorInfoPresenter, which reads every field back through the
 * listener getters when the complete button calls toComplete. On start it either asks the
 * presenter for stored doctor info, when a "docInfoId" preference exists, or restores a local
 * draft kept as JSON under the keys "temp"/"url" in UserMgrImp. Each text edit updates the shared
 * DocInfoEntry and rewrites that draft at once, so a half-finished form survives a restart.
 * Pictures flow through a camera or album pick, then a crop, then lastStep, and end up as hex
 * strings in the picRes fields. Pictures already on the server are downloaded into the same
 * fields, and toMainActivity clears the draft before opening MainActivity.
 */
package com.brinevik.enjoybreath_doctor.activity.login;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.bean.DocInfoEntry;
import com.brinevik.enjoybreath_doctor.bean.UserMgrEntry;
import com.brinevik.enjoybreath_doctor.custom.ActionSheetDialog;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.custom.IntroductionWindow;
import com.brinevik.enjoybreath_doctor.custom.MyImageView;
import com.brinevik.enjoybreath_doctor.custom.RoundImageView2;
import com.brinevik.enjoybreath_doctor.db.UserMgrImp;
import com.brinevik.enjoybreath_doctor.listener.CallBackListener;
import com.brinevik.enjoybreath_doctor.listener.CompleteDoctorInfoListener;
import com.brinevik.enjoybreath_doctor.presenter.CompleteDoctorInfoPresenter;
import com.brinevik.enjoybreath_doctor.utils.Bytes2HexStrUtils;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.IMChatingHelper;
import com.brinevik.enjoybreath_doctor.utils.NativeImageLoader;
import com.brinevik.enjoybreath_doctor.utils.PhotoUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.io.ByteArrayOutputStream;

/**
 * 完善医生个人信息
 */
public class CompleteSomeOneInfoActivity extends
        MVPBaseActivity<CompleteDoctorInfoListener, CompleteDoctorInfoPresenter>
        implements CompleteDoctorInfoListener, CallBackListener {

    /**
     * Only assigned in createPresenter; the click handlers and setViewForValues call through it,
     * so it must be set before those run.
     */
    private CompleteDoctorInfoPresenter presenter;

    private EditText editDocName = null;
    private EditText editHospitalName = null;
    private EditText editDoctorSimpleIntro = null;
    private EditText editMajor = null;// 主修专业
    private EditText editJob = null;

    /**
     * The three extra picture slots; the first digit of each one's request codes (2xxx, 3xxx,
     * 4xxx) and its picRes key ("2", "3", "4") tie a pick result back to the right view and field.
     */
    private MyImageView img02 = null;
    private MyImageView img03 = null;
    private MyImageView img04 = null;
    private RoundImageView2 doctorImage = null;// 个人头像

    /**
     * Each picRes field starts at its own slot key, which means no picture yet; getDocPic and the
     * other picture getters turn that key into "", and otherwise return the hex string of the JPEG
     * bytes set by delivery or by a download in updateView.
     */
    private String picRes01 = "1";
    private String picRes02 = "2";
    private String picRes03 = "3";
    private String picRes04 = "4";

    /**
     * The full introduction text; the edit box may show only a shortened form, so the presenter
     * reads this field rather than the view.
     */
    private String inroduction = "";
    private DialogLoading loading = null;
    /**
     * Reused by lastStep and by every download callback in updateView; each of them replaces it
     * with a new stream before writing.
     */
    private Bitmap bitmap = null;
    private ByteArrayOutputStream stream = null;
    // 设置检索大小
    private Point mPoint = new Point(250, 250);// 限制图片大小为250

    /**
     * Draft of the form, serialized with fastjson into the local "temp"/"url" row on every text
     * edit; it starts with all fourteen constructor values empty and is replaced by the parsed
     * draft in setViewForValues when one exists.
     */
    private DocInfoEntry entry = new DocInfoEntry(
        "", "", "", "", "", "", "", "", "", "", "", "", "", ""
    );

    private UserMgrImp userMgrImp = new UserMgrImp(CustomApplication.getContext());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the loading dialog and action bar must exist before setViewForValues,
        // which may make the presenter show loading and fill the views found in initAllViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_someone_info);
        initLoading();
        setActionbarSytle();
        initAllViews();
        setViewForValues();
    }

    private void initLoading() {
        loading = new DialogLoading(this).builder();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 给所有的控件设置值
     */
    private void setViewForValues() {
        // A non-empty "docInfoId" means the profile already exists, so the presenter loads it
        // instead of using the local draft.
        Object obj = SPUtils.get(this, "docInfoId", "");
        if(!TextUtils.isEmpty(obj.toString())) {
            presenter.getDoctorInfo();
        } else {
            // A saved draft is parsed back into entry, so later edits are merged into it rather
            // than into an empty entry.
            if(userMgrImp.isExists("temp", "url")) {
                String entryStr = userMgrImp.getUserInfos("temp", "url").get(0).getResponse();
                entry = JSON.parseObject(entryStr, DocInfoEntry.class);
            }
            // Called whether or not a draft was found; the presenter then decides what, if
            // anything, to show.
            presenter.getDocInfoFromDB();
        }
    }


    /**
     * 初始化所控件
     */
    private void initAllViews() {
        doctorImage = (RoundImageView2) findViewById(R.id.img);
        img02 = (MyImageView) findViewById(R.id.img1);
        img03 = (MyImageView) findViewById(R.id.img2);
        img04 = (MyImageView) findViewById(R.id.img3);

        editDocName = (EditText) findViewById(R.id.doc_name_text_value);
        editHospitalName = (EditText) findViewById(R.id.Hospital_name_text_value);
        editDoctorSimpleIntro = (EditText) findViewById(R.id.simple_introduction_value);
        editMajor = (EditText) findViewById(R.id.major_value);
        editJob = (EditText) findViewById(R.id.job_value);

        // Each picture view opens the same camera-or-album sheet with its own pair of request
        // codes; onActivityResult uses the first digit to pick the slot, and the last digit (1
        // camera, 2 album) to pick the source.
        img04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShowDialog(4001, 4002);
            }
        });
        img03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShowDialog(3001, 3002);
            }
        });
        img02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShowDialog(2001, 2002);
            }
        });
        doctorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShowDialog(1001, 1002);
            }
        });
        editDocName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The edit boxes are filled through a popup window rather than typed in place; the
                // callback both shows the result and saves it into the draft.
                IntroductionWindow win = new IntroductionWindow(editDocName.getText().toString(),
                        new IntroductionWindow.CallBackListener() {
                    @Override
                    public void delivery(String response) {
                        editDocName.setText(response);
                        saveNameToEntry(response);
                    }
                });
                // The current time is used as the fragment tag, so every click gets a distinct
                // tag.
                win.show(getFragmentManager(), String.valueOf(System.currentTimeMillis()));
            }
        });

        editHospitalName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IntroductionWindow win = new IntroductionWindow(editHospitalName.getText().toString(),
                        new IntroductionWindow.CallBackListener() {
                    @Override
                    public void delivery(String response) {
                        editHospitalName.setText((response));
                        saveHosNameToEntry(response);
                    }
                });
                win.show(getFragmentManager(), String.valueOf(System.currentTimeMillis()));
            }
        });

        editDoctorSimpleIntro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is seeded from the stored full text, not from the box, which may hold
                // a shortened form.
                String introduction = (TextUtils.isEmpty(inroduction) ? "" : inroduction);
                IntroductionWindow win = new IntroductionWindow(introduction,
                        new IntroductionWindow.CallBackListener() {
                    @Override
                    public void delivery(String response) {
                        // The field and the draft are updated even for an empty response, but the
                        // box then keeps its old text, because the check below skips setText.
                        inroduction = response;
                        entry.setIntroduction(response);
                        toJOSNAndSaveToDB();

                        if (!TextUtils.isEmpty(response)) {
                            // Text longer than 10 characters is shown as its first 7 plus "...",
                            // e.g. a 12-character introduction shows 7 characters and "..." (10 in
                            // total); text of exactly 10 characters is shown in full.
                            if (response.length() > 10) {
                                editDoctorSimpleIntro.setText(response.substring(0,
                                        7) + "...");
                            } else {
                                editDoctorSimpleIntro.setText(response);
                            }
                        }
                    }
                });
                win.show(getFragmentManager(), String.valueOf(System.currentTimeMillis()));
            }
        });

        editMajor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The sheet cannot be dismissed by back or an outside touch; each item writes its
                // label into the box and into the draft, so the major can only be one of these
                // three values.
                new ActionSheetDialog(CompleteSomeOneInfoActivity.this).builder()
                        .setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false)
                        .addSheetItem("全科", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which, String str) {
                                editMajor.setText(str);
                                saveMajorToEntry(str);
                            }
                        })
                        .addSheetItem("儿科", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which, String str) {
                                editMajor.setText(str);
                                saveMajorToEntry(str);
                            }
                        })
                        .addSheetItem("呼吸科", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which, String str) {
                                editMajor.setText(str);
                                saveMajorToEntry(str);
                            }
                        }).show();
            }
        });
        editJob.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same pattern as the major sheet, limited to four job titles, which are saved
                // with setTitle.
                new ActionSheetDialog(CompleteSomeOneInfoActivity.this).builder()
                        .setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false)
                        .addSheetItem("主任医师", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which, String str) {
                                editJob.setText(str);
                                saveTitleToEntry(str);
                            }
                        })
                        .addSheetItem("副主任医师", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which, String str) {
                                editJob.setText(str);
                                saveTitleToEntry(str);
                            }
                        })
                        .addSheetItem("主治医师", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which, String str) {
                                editJob.setText(str);
                                saveTitleToEntry(str);
                            }
                        })
                        .addSheetItem("医师", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which, String str) {
                                editJob.setText(str);
                                saveTitleToEntry(str);
                            }
                        }).show();
            }
        });
    }

    /**
     * The four save helpers below each set one entry field and then write the whole entry to the
     * draft row.
     */
    private void saveMajorToEntry(String str) {
        entry.setMajor(str);
        toJOSNAndSaveToDB();
    }

    private void saveTitleToEntry(String str) {
        entry.setTitle(str);
        toJOSNAndSaveToDB();
    }

    private void saveNameToEntry(String response) {
        entry.setName(response);
        toJOSNAndSaveToDB();
    }

    private void saveHosNameToEntry(String response) {
        entry.setHospital(response);
        toJOSNAndSaveToDB();
    }

    /**
     * Upsert of the draft: the row is updated when it exists and inserted otherwise, so there is
     * at most one "temp"/"url" draft after any number of edits.
     */
    private void toJOSNAndSaveToDB() {
        String entryJson = JSON.toJSONString(entry);
        if(userMgrImp.isExists("temp", "url")) {
            userMgrImp.updateUserInfo("temp", "url", entryJson);
        } else {
            userMgrImp.insertUserInfo(
                new UserMgrEntry("url", entryJson, "temp")
            );
        }
    }

    /**
     * Actionbar的样式
     */
    private void setActionbarSytle() {

        // The default title is cleared and replaced by a custom layout that holds the back and
        // complete buttons.
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(null);

        View customView = LayoutInflater.from(this).inflate(
                R.layout.complete_someone_info_actionbar_style, new RelativeLayout(this), true);
        actionBar.setDisplayShowCustomEnabled(true); // 使自定义的普通View能在title栏显示，即actionBar.setCustomView能起作用
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowHomeEnabled(false);// 去除图标

        ImageButton back = (ImageButton) customView.findViewById(R.id.complete_someone_info_back);
        // With no "docInfoId" the profile is being filled for the first time, so the back button
        // is hidden and the user has to complete it.
        String status = SPUtils.get(this, "docInfoId", "").toString();
        if(TextUtils.isEmpty(status)) {
            back.setVisibility(View.GONE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button complete = (Button) customView.findViewById(R.id.complete);
        complete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The presenter pulls every value through the getters below, so this must run only
                // after the views are set up.
                presenter.toComplete();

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
    public String getDoctorId() {
        // Read from preferences each time, so it reflects whatever was stored last.
        return SPUtils.get(this, "userDoctorInfoId", "").toString();
    }

    @Override
    public String getInfoHospname() {
        // Hospital, title and major are trimmed before submission; getInfoDocname below returns
        // the name untrimmed.
        return editHospitalName.getText().toString().trim();
    }

    @Override
    public String getInfoTitle() {
        return editJob.getText().toString().trim();
    }

    @Override
    public String getInfoMajor() {
        return editMajor.getText().toString().trim();
    }

    @Override
    public String getInfoOnlinetime() {
        // Online time is not edited on this screen and is always sent empty.
        return "";
    }

    @Override
    public String getInfoIntroduction() {
        return inroduction;
    }

    @Override
    public String getClient() {
        return "Android";
    }

    @Override
    public String getDocPic() {
        // The slot key "1" means no new or downloaded picture, so nothing is sent for the doctor
        // photo; the three getters below apply the same rule with "2", "3" and "4".
        return picRes01.equals("1") ? "" : picRes01;
    }

    @Override
    public String getCompPic() {
        return picRes02.equals("2") ? "" : picRes02;
    }

    @Override
    public String getPractPic() {
        return picRes03.equals("3") ? "" : picRes03;

    }

    @Override
    public String getEmpPic() {
        return picRes04.equals("4") ? "" : picRes04;
    }

    @Override
    public void toSuccess() {

    }

    @Override
    public void toFailed() {

    }

    @Override
    public void toMainActivity() {
        // The IM login runs only when both the doctor id and the password are stored; the account
        // name is "doc" followed by the id, e.g. id 42 logs in as "doc42".
        String docId = SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "")
                .toString();
        String password = SPUtils.get(CustomApplication.getContext(), "password", "").toString();
        if (!(TextUtils.isEmpty(docId) || TextUtils.isEmpty(password))) {
            IMChatingHelper.getInstance().login(
                    "doc" + SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString(),
                    SPUtils.get(CustomApplication.getContext(), "password", "").toString());
        }

        // 注册成功后将完善的数据上传成功，就可以将本地的数据删除啦
        if(userMgrImp.isExists("temp", "url")) {
            // After a successful completion the local draft is no longer needed; without this
            // delete, the next visit would restore old values.
            userMgrImp.deleteUserInfo("temp", "url");
        }
        Intent intent = new Intent(this, MainActivity.class);
        // The audit status is set to "0" before MainActivity opens; this activity stays on the
        // back stack because it is not finished here.
        SPUtils.put(CustomApplication.getContext(), "auditstatus", "0");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 0 is Activity.RESULT_CANCELED: a cancelled camera, album or crop step leaves
        // the slot unchanged.
        if (resultCode == 0)// 取消操作
            return;

        // Each slot runs in two rounds: xx01 (camera) or xx02 (album) starts a crop with request
        // code xx03, and xx03 hands the cropped image to lastStep. For example, img03 via the
        // album: 3002 to crop with 3003, then lastStep with key "3", which sets picRes03.
        switch (requestCode) {
        case 1001: // 从相机中获取图片并剪切
            // The camera result comes back through the URI that PhotoUtils kept when it opened the
            // camera, not through the intent.
            PhotoUtils.cropImage(this, PhotoUtils.imageUriFromCamera, 1003);
            break;
        case 1002: // 从相册中获取图片并剪切
            // The album result carries the chosen image's URI in the returned intent.
            PhotoUtils.cropImage(this, data.getData(), 1003);
            break;
        case 1003: // 最后处理图片结果
            lastStep(PhotoUtils.imagePath_01, doctorImage, "1");
            break;
        case 2001: // 从相机中获取图片并剪切
            PhotoUtils.cropImage(this, PhotoUtils.imageUriFromCamera, 2003);
            break;
        case 2002: // 从相册中获取图片并剪切
            PhotoUtils.cropImage(this, data.getData(), 2003);
            break;
        case 2003: // 最后处理图片结果
            lastStep(PhotoUtils.imagePath_02, img02, "2");
            break;
        case 3001: // 从相机中获取图片并剪切
            PhotoUtils.cropImage(this, PhotoUtils.imageUriFromCamera, 3003);
            break;
           
        case 3002: // 从相册中获取图片并剪切
            PhotoUtils.cropImage(this, data.getData(), 3003);
            break;
        case 3003: // 最后处理图片结果
            lastStep(PhotoUtils.imagePath_03, img03, "3");
            break;
        case 4001: // 从相机中获取图片并剪切
            PhotoUtils.cropImage(this, PhotoUtils.imageUriFromCamera, 4003);
            break;
        case 4002: // 从相册中获取图片并剪切
            PhotoUtils.cropImage(this, data.getData(), 4003);
            break;

        case 4003: // 最后处理图片结果
            lastStep(PhotoUtils.imagePath_04, img04, "4");
            break;

        }
    }

    /**
     * Loads the cropped image at a size bounded by mPoint, shows it in imgView, and stores its
     * JPEG bytes as hex in the field chosen by picRes through delivery. It reads the file from
     * PhotoUtils.cropImageUri.
     */
    public void lastStep(String imgPath, final ImageView imgView, final String picRes) {
        stream = new ByteArrayOutputStream();
        // An empty path means the crop file could not be resolved, and nothing changes.
        String realPathFromURI = PhotoUtils.getRealPathFromURI(CompleteSomeOneInfoActivity.this,
                PhotoUtils.cropImageUri);
        if (!TextUtils.isEmpty(realPathFromURI)) {
            // 先把bitmap置空，在赋值，在后面if里面再判断一次不为空的话就设置并压缩
            bitmap = null;
            // The loader may return a bitmap at once or later through the callback; both paths
            // show the image and call delivery with the same key.
            bitmap = NativeImageLoader.getInstance().loadNativeImage(realPathFromURI, mPoint,
                    new NativeImageLoader.NativeImageCallBack() {

                        @Override
                        public void onImageLoader(Bitmap bitmap, String path) {

                            // A null bitmap from the loader shows the launcher icon and leaves the
                            // picRes field as it was.
                            if (bitmap != null) {
                                imgView.setImageBitmap(bitmap);
                                ByteArrayOutputStream loaded = new ByteArrayOutputStream();
                                // The callback path encodes at quality 100 into its own stream,
                                // separate from the shared stream field.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, loaded);
                                delivery(loaded, picRes);
                            } else {
                                imgView.setImageResource(R.drawable.ic_launcher);
                            }
                        }
                    });
            // The direct path encodes at quality 60 into the stream field; when both paths
            // deliver, the last call wins for that slot.
            if (bitmap != null) {
                imgView.setImageBitmap(bitmap);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                delivery(stream, picRes);
            }
        }
    }

    @Override
    public String getDocInfoId() {
        Object obj = SPUtils.get(this, "docInfoId", "");
        return obj.toString();
    }

    @Override
    public void updateView(String name, String title, String major, String onlinetime,
            String introduction, String docpic, String compic, String emppic, String prapic,
            String hospital, String auditstatus, String registerTime, String auditTime,
            String msgCount) {

        // Fills the form from loaded profile data; empty title, major or introduction leave the
        // boxes as they are, while name and hospital are always set.
        inroduction = introduction;

        editHospitalName.setText(hospital);
        editDocName.setText(name);

        // Same shortening rule as the introduction popup: more than 10 characters shows the first
        // 7 plus "...".
        if (!TextUtils.isEmpty(introduction) && introduction.length() > 10) {
            editDoctorSimpleIntro.setText(introduction.substring(0, 7) + "...");
        } else {
            if (!TextUtils.isEmpty(introduction)) {
                editDoctorSimpleIntro.setText(introduction);
            }
        }
        if (!TextUtils.isEmpty(title)) {
            editJob.setText(title);
        }
        if (!TextUtils.isEmpty(major)) {
            editMajor.setText(major);
        }

        ImageRequest imgRequset01 = null;
        ImageRequest imgRequset02 = null;
        ImageRequest imgRequset03 = null;
        ImageRequest imgRequset04 = null;

        // Existing pictures are downloaded and converted to hex, so submitting again without
        // picking a new picture still sends the old one instead of "".
        if (!TextUtils.isEmpty(docpic)) {
            // Max width and height of 0 ask Volley to keep the full decoded size; RGB_565 uses 2
            // bytes per pixel.
            imgRequset01 = new ImageRequest(docpic, new Response.Listener<Bitmap>() {

                @Override
                public void onResponse(Bitmap response) {
                    if (response != null) {
                        doctorImage.setImageBitmap(response);
                        stream = new ByteArrayOutputStream();
                        response.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] input = stream.toByteArray();
                        // Replaces the slot key "1" with real data, so getDocPic returns it; the
                        // three requests below do the same for slots 2, 3 and 4.
                        picRes01 = Bytes2HexStrUtils.bytes2hex02(input);// 将图片的数据转换成16进制字符串
                    }
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a failed download the placeholder is shown and picRes01 keeps its slot
                    // key, so no doctor photo is sent.
                    doctorImage.setImageResource(R.drawable.mine_doc);

                }
            });
            // The shared tag lets onDestroy cancel all four downloads at once.
            imgRequset01.setTag("ddhhhhc");
            CustomApplication.getHttpRequestQueue().add(imgRequset01);

        }
        if (!TextUtils.isEmpty(compic)) {
            imgRequset02 = new ImageRequest(compic, new Response.Listener<Bitmap>() {

                @Override
                public void onResponse(Bitmap response) {
                    if (response != null) {
                        img02.setImageBitmap(response);
                        stream = new ByteArrayOutputStream();
                        response.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] input = stream.toByteArray();
                        picRes02 = Bytes2HexStrUtils.bytes2hex02(input);// 将图片的数据转换成16进制字符串
                    }
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    img02.setImageResource(R.drawable.zgz);

                }
            });
            imgRequset02.setTag("ddhhhhc");
            CustomApplication.getHttpRequestQueue().add(imgRequset02);
        }

        if (!TextUtils.isEmpty(prapic)) {
            imgRequset03 = new ImageRequest(prapic, new Response.Listener<Bitmap>() {

                @Override
                public void onResponse(Bitmap response) {
                    if (response != null) {
                        img03.setImageBitmap(response);
                        stream = new ByteArrayOutputStream();
                        response.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] input = stream.toByteArray();
                        picRes03 = Bytes2HexStrUtils.bytes2hex02(input);// 将图片的数据转换成16进制字符串
                    }
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    img03.setImageResource(R.drawable.zgz);

                }
            });
            imgRequset03.setTag("ddhhhhc");
            CustomApplication.getHttpRequestQueue().add(imgRequset03);
        }
        if (!TextUtils.isEmpty(emppic)) {
            imgRequset04 = new ImageRequest(emppic, new Response.Listener<Bitmap>() {

                @Override
                public void onResponse(Bitmap response) {
                    if (response != null) {
                        img04.setImageBitmap(response);
                        stream = new ByteArrayOutputStream();
                        response.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] input = stream.toByteArray();
                        picRes04 = Bytes2HexStrUtils.bytes2hex02(input);// 将图片的数据转换成16进制字符串
                    }
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    img04.setImageResource(R.drawable.zgz);
                }
            });
            imgRequset04.setTag("ddhhhhc");
            CustomApplication.getHttpRequestQueue().add(imgRequset04);
        }
    }

    /**
     * arg1 is the request code for the camera and arg2 for the album; both come back in
     * onActivityResult.
     */
    public void createShowDialog(final int arg1, final int arg2) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which, String strItem) {
                        PhotoUtils.openCameraImage(CompleteSomeOneInfoActivity.this, arg1);
                    }
                })
                .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which, String strItem) {
                        PhotoUtils.openLocalImage(CompleteSomeOneInfoActivity.this, arg2);
                    }
                }).show();
    }

    @Override
    protected CompleteDoctorInfoPresenter createPresenter() {
        // Stored in a field as well as returned, so this class can call the presenter directly.
        presenter = new CompleteDoctorInfoPresenter();
        return presenter;
    }

    /**
     * Opens this screen from any Context; for a non-Activity context Android may require
     * FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void startActivityWithIntent(Context context) {
        Intent intent = new Intent(context, CompleteSomeOneInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every queued request that carries this tag when the activity is destroyed: the
        // archive upload and the picture downloads.
        CustomApplication.getHttpRequestQueue().cancelAll("ddhhhhc");
    }

    @Override
    public void updateView(String qcurl) {
        return;
    }

    @Override
    public String getInfoDocname() {
        return editDocName.getText().toString();
    }

    @Override
    public void delivery(ByteArrayOutputStream stream, String picRes) {
        // Converts the finished JPEG bytes to a hex string and stores it in the slot named by
        // picRes; a key other than "1" to "4" stores nothing.
        byte[] input = stream.toByteArray();
        if ("1".equals(picRes)) {
            picRes01 = Bytes2HexStrUtils.bytes2hex02(input);
        } else if ("2".equals(picRes)) {
            picRes02 = Bytes2HexStrUtils.bytes2hex02(input);
        } else if ("3".equals(picRes)) {
            picRes03 = Bytes2HexStrUtils.bytes2hex02(input);
        } else if ("4".equals(picRes)) {
            picRes04 = Bytes2HexStrUtils.bytes2hex02(input);
        }
    }

    @Override
    public void delivery(Object obj) {
        return;
    }

    @Override
    public String getUserDoctorsInfoId() {
        return SPUtils.get(this, "userDoctorInfoId", "").toString();
    }
}
