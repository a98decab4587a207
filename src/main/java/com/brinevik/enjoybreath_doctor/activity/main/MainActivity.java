/*
 * Hosts the doctor app's four-tab home screen, a FragmentTabHost whose tabs come from the parallel
 * arrays tabTitles, images and fragments, with each title also serving as the tab's tag.
 * ItemTabOnChangeListener handles every tab switch: it recolours the tab labels and swaps in a
 * freshly inflated custom ActionBar for the chosen tab. onCreate therefore has to apply the first
 * tab's bar and highlight itself. The second and third tabs check the saved "tel" and "password"
 * preferences on click, then either switch or ask the user to log in.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.activity.login.CompleteSomeOneInfoActivity;
import com.brinevik.enjoybreath_doctor.activity.login.LoginActivity;
import com.brinevik.enjoybreath_doctor.base.BaseFragmentActivity;
import com.brinevik.enjoybreath_doctor.custom.AlertDialog;
import com.brinevik.enjoybreath_doctor.fragment.AppointFragment;
import com.brinevik.enjoybreath_doctor.fragment.IntelligenceFragment;
import com.brinevik.enjoybreath_doctor.fragment.MineFragment;
import com.brinevik.enjoybreath_doctor.fragment.MyPatientFragment;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

/**
 * 项目主界面Activity
 */
public class MainActivity extends BaseFragmentActivity{

    private FragmentTabHost mTabHost = null;
    private TabHost.TabSpec mTabSpec = null;
    /**
     * Used both as indicator text and as the tab tag, and onTabChanged compares tags against these
     * same literals, so a title change must be made in both places. The four arrays are indexed
     * together and must keep the same length and order.
     */
    private String[] tabTitles = {"学科资讯", "我的患者", "我的预约", "个人中心"};
    /**
     * Only the classes of these instances reach addTab; FragmentTabHost creates the fragments it
     * shows from those classes.
     */
    private Fragment[] fragments = {new IntelligenceFragment(), new MyPatientFragment(), new AppointFragment(), new MineFragment()};
    private int[] images = {R.drawable.tab_message, R.drawable.tab_mypatient,R.drawable.tab_appoint,R.drawable.tab_mine};
    /**
     * Created with the activity so onCreate can use its ActionBar helpers before the tab host
     * exists.
     */
    private ItemTabOnChangeListener listener = new ItemTabOnChangeListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mian);
        // Called directly because the first tab becomes current while tabs are being added, before
        // the change listener is registered, so no onTabChanged call sets up its bar.
        listener.setMessageActionbarStyle();
        initAllViews();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * @desc 界面数据初始化
     */
    private void initAllViews(){
        mTabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        // setup must come before addTab; tab fragments are placed into the R.id.realtabcontent
        // container through the support fragment manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int x = 0; x < tabTitles.length; x++) {
            // Tag and indicator label are the same string, e.g. index 2 gives tag "我的预约" with the
            // tab_appoint icon.
            mTabSpec = mTabHost.newTabSpec(tabTitles[x]).setIndicator(getTabView(images[x], tabTitles[x]));
            mTabHost.addTab(mTabSpec, fragments[x].getClass(), null);
            mTabHost.getTabWidget().setDividerDrawable(null);
        }
        mTabHost.getTabWidget().setBackgroundColor(Color.WHITE);
        // Registered after all tabs are added, so adding them triggers no recolouring or ActionBar
        // swap.
        mTabHost.setOnTabChangedListener(listener);
        // Highlights tab 0 by hand for the same reason the ActionBar is set in onCreate; the other
        // labels keep the colour from tab_view.
        listener.setTabItemTextColor(0, getResources().getColor(R.color.mainColor));
        // Replacing the tab view's click listener means a tap on tab 1 no longer switches tabs by
        // itself. It switches only when both saved "tel" and "password" are non-empty; otherwise
        // the login dialog appears and the current tab stays.
        mTabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否有登录信息
                if(TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "tel", "").toString())||
                        TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "password", "").toString())){
                    toLogin(1);
                }else{
                    mTabHost.setCurrentTab(1);
                }
            }
        });
        // Same login check as tab 1, guarding tab 2; tabs 0 and 3 keep the default click handling.
        mTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否有登录信息
                if(TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "tel", "").toString())||
                        TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "password", "").toString())){
                    toLogin(2);
                }else{
                    mTabHost.setCurrentTab(2);
                }
            }
        });
    }

    /**
     * Shows a confirmation dialog whose cancel handler has an empty body; the login button opens
     * LoginActivity through its static helper.
     */
    protected void toLogin(int index) {
        new AlertDialog(this).builder().setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.startActivityWithIntent(MainActivity.this);
            }
        }).setTitle("温馨提示").setMsg("您还未登录，是否去登录？").show();
    }

    /**
     * 获取TabItem的View,并设置样式
     * @param imageRes
     * @param title
     * @return
     */
    private View getTabView(int imageRes, String title) {
        // Inflated without a parent; the tab_text_v view inside it is what setTabItemTextColor
        // later looks up to recolour the label.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_view, null);
        ImageView tabImage = (ImageView) view.findViewById(R.id.tab_image_v);
        TextView tabTitles = (TextView) view.findViewById(R.id.tab_text_v);
        tabImage.setImageResource(imageRes);
        tabTitles.setText(title);
        return view;
    }
    /**
     * 返回（不退出系统）
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back starts the home screen through a MAIN/HOME intent, once per press, instead of
        // finishing this activity; other keys go on to the views.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * 处理返回值
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Keeps label colours and the ActionBar in step with the current tab; the activity also calls
     * setMessageActionbarStyle and setTabItemTextColor directly to set the initial state.
     */
    private class ItemTabOnChangeListener implements TabHost.OnTabChangeListener{

        @Override
        public void onTabChanged(String tabId) {
            TabWidget tabWidget = mTabHost.getTabWidget();
            // Walks every tab, giving the current index mainColor and all others gray; switching
            // to tab 3 leaves tabs 0 to 2 gray and tab 3 in mainColor.
            for (int x = 0; x < tabWidget.getTabCount(); x++) {
                if(mTabHost.getCurrentTab() == x){
                    setTabItemTextColor(x, getResources().getColor(R.color.mainColor));
                }else{
                    setTabItemTextColor(x, Color.GRAY);
                }
            }
            // Dispatch is by tag text, so an unknown tag keeps the previous ActionBar view.
            if("学科资讯".equals(tabId)){
                setMessageActionbarStyle();
            }else if("我的患者".equals(tabId)){
                setMyPatientActionbarStyle();
            }else if("我的预约".equals(tabId)){
                setAppointActionbarStyle();
            }else if("个人中心".equals(tabId)){
                setMineActonbarStyle();
            }
        }

        public void setMessageActionbarStyle(){
            ActionBar actionBar = getActionBar();
            actionBar.setTitle(null);
            // With attachToRoot true, inflate returns the new RelativeLayout wrapping the layout,
            // and that wrapper becomes the custom view. Each call builds a new view, so its
            // listeners are wired again on every tab switch.
            View customView = LayoutInflater.from(MainActivity.this).inflate(R.layout.main_message_actionbar_style,
                    new RelativeLayout(MainActivity.this), true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(customView);
            actionBar.setDisplayShowHomeEnabled(false);
        }

        /**
         * @desc 设置我的患者 ActionBar 样式
         */
        public void setMyPatientActionbarStyle(){
            ActionBar actionBar = getActionBar();
            actionBar.setTitle(null);
            View customView = LayoutInflater.from(MainActivity.this).inflate(R.layout.main_mypatient_actionbar_style,
                    new RelativeLayout(MainActivity.this), true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(customView);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        /**
         * @desc 设置我的预约 ActionBar 样式
         */
        public void setAppointActionbarStyle(){
            ActionBar actionBar = getActionBar();
            actionBar.setTitle(null);
            View customView = LayoutInflater.from(MainActivity.this).inflate(R.layout.main_appoint_actionbar_style,
                    new RelativeLayout(MainActivity.this), true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(customView);
            actionBar.setDisplayShowHomeEnabled(false);
            // Looked up inside the just-inflated wrapper, so the listener belongs to this bar
            // instance only.
            Button setBtn = (Button) customView.findViewById(R.id.select);
            setBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty saved "docInfoId" means no profile exists yet, so the dialog offers
                    // CompleteSomeOneInfoActivity instead of the settings menu.
                    if(TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(),"docInfoId", "").toString())){
                        new AlertDialog(MainActivity.this).builder().setTitle("温馨提示").setMsg("抱歉，您还未建立信息档案！").
                                setPositiveButton("建立档案", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CompleteSomeOneInfoActivity.startActivityWithIntent(MainActivity.this);
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }else{
                        PopupMenu popupMenu = new PopupMenu(MainActivity.this, v);
                        Menu menu = popupMenu.getMenu();
                        // Item ids 273 and 274 play no part in dispatch; the click handler below
                        // matches on the title.
                        menu.add(Menu.NONE,273,0,"通话预约");
                        menu.add(Menu.NONE,274,0,"多点执业");
                        popupMenu.show();
                        // Attached after show but before the user can tap, so it still receives
                        // the first click.
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Any item other than "通话预约" goes to EinschreibenSetActivity;
                                // returning true marks the click as handled.
                                if("通话预约".equals(item.getTitle())){
                                    Intent intent = new Intent(MainActivity.this,PhoneSetsActivity.class);
                                    startActivity(intent);
                                }else{
                                    Intent intent = new Intent(MainActivity.this,EinschreibenSetActivity.class);
                                    startActivity(intent);
                                }
                                return true;
                            }
                        });
                    }
                }
            });
        }
        /**
         * @desc 设置个人中心 ActionBar 样式
         */
        public void setMineActonbarStyle(){
            ActionBar actionBar = getActionBar();
            actionBar.setTitle(null);
            View customView = LayoutInflater.from(MainActivity.this).inflate(R.layout.main_mine_actionbar_style2,
                    new RelativeLayout(MainActivity.this), true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(customView);
            actionBar.setDisplayShowHomeEnabled(false);
            // Unlike the other bars, this layout has a centre title and a "sure" image: the title
            // is filled in and styled here, and the image is hidden.
            TextView text = (TextView)customView.findViewById(R.id.center_title);
            text.setText("个人中心");
            text.setTextColor(Color.WHITE);
            text.setTextSize(16.0f);
            ImageView sure = (ImageView)customView.findViewById(R.id.sure);
            sure.setVisibility(View.GONE);
        }

        /**
         * color must be a resolved ARGB colour, as returned by getColor or given by Color.GRAY,
         * not a resource ID. The tab at currentTabIndex must have been built by getTabView.
         */
        public void setTabItemTextColor(int currentTabIndex, int color){
            TabWidget tabWidget = mTabHost.getTabWidget();
            TextView tabItemText = (TextView) tabWidget.getChildTabViewAt(currentTabIndex).findViewById(R.id.tab_text_v);
            tabItemText.setTextColor(color);
        }
    }
}
