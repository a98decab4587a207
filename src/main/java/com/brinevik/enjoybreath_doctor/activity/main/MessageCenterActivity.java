/*
 * Shows the doctor's system messages in a pull-to-refresh list and opens a message's detail screen
 * on tap. DocGetSysMsgPresenter is asked to fetch on every onStart and on each swipe refresh. As
 * the DocToGetSysMsgListener, the activity gets updateView, which swaps in the new list, and
 * toHideLoading, which stops both the dialog and the refresh spinner. The list field is shared by
 * the adapter and the click handler, so row positions map to the data last passed to updateView.
 * Requests tagged "sys" are cancelled when the activity is destroyed.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.bean.SystemItem;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.DocToGetSysMsgListener;
import com.brinevik.enjoybreath_doctor.presenter.DocGetSysMsgPresenter;
import com.brinevik.enjoybreath_doctor.utils.BitmapCache;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 消息中心
 */
public class MessageCenterActivity extends MVPBaseActivity<DocToGetSysMsgListener,DocGetSysMsgPresenter>
            implements DocToGetSysMsgListener,SwipeRefreshLayout.OnRefreshListener  {

    /**
     * Assigned in createPresenter; onStart and onRefresh call it, so it must be set before the
     * first onStart.
     */
    private DocGetSysMsgPresenter presenter;
    private ListView listView = null;
    private MessageAdapter adapter = null;
    /**
     * Replaced rather than filled by updateView; it starts empty.
     */
    private List<SystemItem> list = new ArrayList<SystemItem>();
    private DialogLoading loading = null;
    private ImageLoader loader = null;
    private SwipeRefreshLayout mSwipeRefreshLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_message);
        setActionbarStyle();
        initLoading();
        initImageLoader();
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container_msgs);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // COLOR_SCHEME_RESOURCES 要求我们作为参数传递进去的颜色值必须是一个已经编译好的资源值，而不能是十六进制的
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        listView = (ListView) findViewById(R.id.message_list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到消息内容界面
                Intent intent = new Intent(MessageCenterActivity.this,MessageContentActivity.class);
                // Passes the row's message id under the "msgId" key, which
                // MessageContentActivity.getMsgId reads back.
                intent.putExtra("msgId", list.get(position).getMsgId());
                startActivity(intent);
            }
        });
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
                MessageCenterActivity.this.finish();
            }
        });
        TextView text = (TextView)customView.findViewById(R.id.center_title);
        text.setText("消息列表");
        Button nxtBtn = (Button) customView.findViewById(R.id.complete);
        nxtBtn.setVisibility(View.GONE);
    }

    private void initLoading() {
        loading = new DialogLoading(this).builder();
    }

    private void initImageLoader() {
        loader = new ImageLoader(CustomApplication.getHttpRequestQueue(), new BitmapCache());
    }
    @Override
    public void onStart() {
        // Fetching on each onStart reloads the list whenever the screen becomes visible again,
        // such as on return from MessageContentActivity.
        presenter.getSysMsg();
        super.onStart();
    }

    private void initListView() {
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
    }
    /**
        展示等待加载
     */
    @Override
    public void toShowLoading() {
        loading.show();
    }

    @Override
    public void toHideLoading() {
        loading.hide();
        // Also ends the swipe spinner, so a pull-to-refresh and a normal load are both closed by
        // this one callback.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
      获取成功
     */
    @Override
    public void toSuccess() {

    }

    /**
       获取失败
     */
    @Override
    public void toFailed() {

    }

    @Override
    public void delivery(Object obj) {
    }

    @Override
    public String getUserDoctorsInfoId() {
        // Returns an empty string when no "userDoctorInfoId" has been saved.
        return SPUtils.get(this,"userDoctorInfoId","").toString();
    }

    /**
     * 更新界面数据
     * @param list 历史消息列表
     */
    @Override
    public void updateView(List<SystemItem> list) {
        // Keeps the caller's list by reference and builds a new adapter over it, so each update
        // rebinds the ListView.
        this.list = list;
        initListView();
    }

    /**
     * 创建 presenter
     * @return
     */
    @Override
    protected DocGetSysMsgPresenter createPresenter() {
        presenter = new DocGetSysMsgPresenter();
        return presenter;
    }

    @Override
    public void onRefresh() {
        // Starts a fetch without touching the list; the spinner is stopped later in toHideLoading.
        presenter.getSysMsg();
    }



    private class MessageAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; item clicks rely on position, not on id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SystemItem curItem = (SystemItem) getItem(position);
            View view = LayoutInflater.from(MessageCenterActivity.this).inflate(R.layout.message_list_item, null);
            ImageView headerIcon = (ImageView) view.findViewById(R.id.patient_icon_message);
            TextView title = (TextView) view.findViewById(R.id.patient_name_message);
            TextView content = (TextView) view.findViewById(R.id.patient_content_message);
            TextView dateOrTime = (TextView) view.findViewById(R.id.message_date);
            TextView state = (TextView) view.findViewById(R.id.id_msg_state);
            title.setText(curItem.getMsgTitle());
            content.setText(curItem.getMsgTypeStr());
            dateOrTime.setText(curItem.getMsgTime());
            // A row counts as unread only when msgRead is non-empty and parses to 0: "0" gives red
            // 未读, while "1" or "" give gray 已读. A non-numeric value makes parseInt throw
            // NumberFormatException.
            if(!TextUtils.isEmpty(curItem.getMsgRead())&&Integer.parseInt(curItem.getMsgRead())==0){
                state.setText("未读");
                state.setTextColor(Color.RED);
            }else{
                state.setText("已读");
                state.setTextColor(Color.GRAY);
            }
            if(Uri.parse(curItem.getMsgIcon()).getHost()!=null){
                ImageLoader.ImageListener listener = ImageLoader.getImageListener(headerIcon, R.drawable.none, R.drawable.none);
                loader.get(curItem.getMsgIcon(), listener, 85, 85);
            }
            return view;
        }
    }
    /**
     * Static helper that starts this screen with no extras.
     */
    public static void startActivityWithIntent(Context context) {
        Intent value = new Intent(context, MessageCenterActivity.class);
        context.startActivity(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending requests tagged "sys" once the activity goes away.
        CustomApplication.getHttpRequestQueue().cancelAll("sys");
    }
}
