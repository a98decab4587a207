/*
 * Shows one system message in detail, with title, content, time and an optional icon, inside a
 * block sized to half the screen height. onCreate prepares the loading dialog, ActionBar, image
 * loader and intent before initViews binds the views and asks GetSysMsgMorePresenter for the
 * message. That order means every field the callback methods below use is set before the fetch
 * starts. The message is chosen by the "msgId" extra that getMsgId returns, and requests tagged
 * "message" are cancelled on destroy.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.GetSysMsgMoreListener;
import com.brinevik.enjoybreath_doctor.presenter.GetSysMsgMorePresenter;
import com.brinevik.enjoybreath_doctor.utils.BitmapCache;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.ScreenUtils;

/**
 * @desc 消息内容界面
 */
public class MessageContentActivity extends MVPBaseActivity<GetSysMsgMoreListener,GetSysMsgMorePresenter>
                     implements GetSysMsgMoreListener {

    private GetSysMsgMorePresenter presenter;
    private LinearLayout mll = null;
    private LinearLayout.LayoutParams llParams = null;
    private Intent intent = null;
    private ImageView icon = null;
    private TextView title = null;
    private TextView content = null;
    private TextView dateTimeTv = null;
    private ImageLoader loader = null;
    private DialogLoading loading = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_content);
        initLoading();
        setActionbarStyle();
        initImageLoader();
        // Must run before initViews, because the fetch started there reads the id from this intent
        // through getMsgId.
        initIntentValue();
        initViews();
    }

    private void initLoading() {
        loading = new DialogLoading(this).builder();
    }

    private void initImageLoader() {
        loader = new ImageLoader(CustomApplication.getHttpRequestQueue(), new BitmapCache());
    }

    private void initIntentValue() {
        intent = getIntent();
    }

    private void setActionbarStyle() {
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(null);
        View customView = LayoutInflater.from(this).inflate(R.layout.complete_someone_info_actionbar_style,
                new RelativeLayout(this),true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowHomeEnabled(false);
        ImageButton back = (ImageButton) customView.findViewById(R.id.complete_someone_info_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageContentActivity.this.finish();
            }
        });
        TextView text = (TextView)customView.findViewById(R.id.center_title);
        text.setText("消息详情");
        Button nxtBtn = (Button) customView.findViewById(R.id.complete);
        nxtBtn.setVisibility(View.GONE);
    }

    private void initViews() {
        mll = (LinearLayout) findViewById(R.id.id_msg_content_ll);
        llParams = (LinearLayout.LayoutParams) mll.getLayoutParams();
        // The block height is half the value from ScreenUtils.getScreenHeight, e.g. 1920 gives
        // 960.
        llParams.height = ScreenUtils.getScreenHeight(this)/2;
        mll.setLayoutParams(llParams);
        icon = (ImageView) findViewById(R.id.msg_icon_iv);
        title = (TextView) findViewById(R.id.msg_title_tv);
        content = (TextView) findViewById(R.id.msg_content_tv);
        dateTimeTv = (TextView) findViewById(R.id.date_time_tv);
        // Started last, after the text and image views are bound, since updateView writes into
        // them.
        presenter.getSysMore();
    }
    /**
     * 展示等待加载
     */
    @Override
    public void toShowLoading3() {
        loading.show();
    }

    /**
     * 隐藏等待加载
     */
    @Override
    public void toHideLoading3() {
        loading.hide();
    }

    /**
     * @return 消息ID
     */
    @Override
    public String getMsgId() {
        // Requires the starting intent to carry extras with a "msgId" string; without extras,
        // getExtras returns null and this line throws.
        return intent.getExtras().getString("msgId");
    }

    /**
     * 更新界面显示
     * @param msgTitle
     * @param msgType
     * @param msgTypeStr
     * @param msgContent
     * @param msgTime
     * @param msgIcon
     */
    @Override
    public void updateView(String msgTitle, String msgType,
                           String msgTypeStr, String msgContent,
                           String msgTime, String msgIcon) {
        //更新消息内容显示
        title.setText(msgTitle);
        // msgType and msgTypeStr are accepted but not shown on this screen.
        content.setText(msgContent);
        dateTimeTv.setText(msgTime);
        //如果图标存在，重新设置
        if(Uri.parse(msgIcon).getHost()!=null){
            // Runs only for a URL with a host. Zero resource ids mean Volley sets no placeholder
            // or error image, so the layout's icon stays until a bitmap of at most 85 by 85
            // arrives.
            ImageLoader.ImageListener imgListener = ImageLoader.getImageListener(icon, 0, 0);
            loader.get(msgIcon, imgListener, 85, 85);
        }
    }

    @Override
    protected GetSysMsgMorePresenter createPresenter() {
        // The same instance is kept in the field so initViews can start the fetch.
        presenter = new GetSysMsgMorePresenter();
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Its loading dialog is closed here, since the answer that would close it is dropped below.
        toHideLoading3();
        super.onDestroy();
        // Cancels pending requests tagged "message".
        CustomApplication.getHttpRequestQueue().cancelAll("message");
    }
}
