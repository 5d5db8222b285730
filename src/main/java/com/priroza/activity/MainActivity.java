/*
 * Home screen of a law-exam question app. It keeps a sliding left menu, a grid of six practice
 * tiles and a subject picker. On create it makes sure two SQLite files exist under the
 * external-storage "priroza" folder. A missing local database is copied by CopyLocalDataToSDTask.
 * A missing or outdated offline database is copied as a zip by CopyBigDataToSDTask, whose success
 * starts UnzipSingleFileHereWithFileNameTask. When both files are already present and the offline
 * version is current, a logged-in user's answer records are uploaded page by page by
 * UploadAnswerRecordTask, which uses the shared strDate, p and nowUpload fields. Subject clicks
 * set lawTypeSubject and knowTypeSubject. The tiles pass these to ActivityJumpControl or to the
 * three question-fetching tasks, which share the progress dialog field.
 */
package com.priroza.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priroza.acitvity.base.SlidingFragmentActivity;
import com.priroza.adapter.MainListAdapter;
import com.priroza.business.UserBusiness;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.BaseModel;
import com.priroza.db.UserDataBase;
import com.priroza.entity.QuestionEntity;
import com.priroza.entity.QuestionExamRecordEntity;
import com.priroza.entity.TypeSubject;
import com.priroza.entity.User;
import com.priroza.slidingmenu.SlidingMenu;
import com.priroza.util.AlertProgressDialog;
import com.priroza.util.CheckUtil;
import com.priroza.util.DateUtils;
import com.priroza.util.FileUtils;
import com.priroza.util.SdcardUtil;
import com.priroza.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener {

   /**
    * Six home tiles plus the subject-label row. Tapping the row hides all six tiles and shows
    * item_bottom_layout, the subject grid; tapping it again, or picking a subject, brings the
    * tiles back.
    */
   private RelativeLayout home_item_1,  // 智能练习
                           home_item_2,  // 教材目录
                           home_item_3,  // 知识考点
                           home_item_4,  // 章节练习
                           home_item_5,  // 历年真题
                           home_item_6,  // 错题重做
                           layout_outline;  // 目录
    
 
    
   private ImageView imageview_outline,    // 目录按钮背景
                       top_Post;
    private LinearLayout item_bottom_layout; //章中节选项
    private ListView mLeftMenu;             // 侧边栏ListView
    private TextView textview_outline,      // 目录名称
                     user_name,             // 用户名字
                     user_correct_rate,     // 用户正确率
                     user_correct_number,   // 用户累计做题数量
                     today_number_textview, // 侧边栏今日答题数
                     week_number_textview,  // 侧边栏本周答题数
                     history_number_textview; // 侧边栏历史答题数
                     
   private Button user_login;
   
   private LinearLayout linearLayout1,   // 用户登录LinearLayout
                        linearLayout2;  // 用户状态LinearLayout

  
    /**
     * Keys of each row map built by getData and handed to MainListAdapter; the adapter must read
     * the rows under these same three keys.
     */
    private final String LIST_ID = "id";                 // ListView显示数据Key
    private final String LIST_TEXT = "text";            // ListView显示数据TEXT
    private final String LIST_IMAGEVIEW = "img";        // ListView显示数据IMG
    private SharedPreferences sPreferences; // 存储类
    
    /**
     * Created in onCreate, then replaced by a new dialog in onPreExecute of each question task;
     * that task's onPostExecute dismisses whatever dialog the field holds at that moment.
     */
    AlertProgressDialog progress;
    
    private TextView  home_textview11,   // 首页模块副标题1
                      home_textview22,   // 首页模块副标题2
                      home_textview2,    // 首页模块标题1
                      home_textview33,
                      home_textview44,
                      home_textview55,
                      home_textview66;
 
    /**
     * True while the subject grid is visible and the six tiles are hidden. The layout_outline
     * click and changeOutLineTextView both write it, so they must stay in step.
     */
    private Boolean is_open_outline = false; //目录是否开启
    private boolean is_load = true;
    /**
     * Rebuilt from the stored uid and uname on every onResume. initControl and the logout menu row
     * treat a user id of 0 as logged out.
     */
    private User mUser;
    /**
     * Read once in onCreate to decide whether an upload runs at start-up; later code reads "uid"
     * from preferences again rather than this copy.
     */
    private int uid;
    /**
     * Comes from the launching intent's "is_jump_login" extra. When true, onResume fetches user
     * info even if "isSavePassword" is not set.
     */
    private boolean is_jump_login = false;  // 是否是从个人中心出去的
    /**
     * Made visible by CopyBigDataToSDTask's progress callback and hidden only after a successful
     * unzip, so a failed copy or unzip leaves it on screen.
     */
    private RelativeLayout loadLayout; //加载更新提示布局
    private TextView loadTv2;
  
    //当前选中的题库、科目
    private String lawTypeSubject = TypeSubject.law_xingfa;
    /**
     * lawTypeSubject feeds only the textbook-list tile (home_item_2); knowTypeSubject feeds every
     * other tile. Subjects with no law list change only knowTypeSubject, so lawTypeSubject keeps
     * the previously chosen subject's value.
     */
    private String knowTypeSubject = TypeSubject.law_xingfa1;
    
    /**
     * Passed to MainListAdapter in initList. It is set from mUser in initControl and cleared by
     * the logout dialog.
     */
    private boolean is_login = false;
    
    //------------------------------------------升序列表----------------------------------------------
    private TextView line1_textview1,
                     line1_textview2,
                     line1_textview3,
                     line2_textview1,
                     line2_textview2,
                     line2_textview3,
                     line3_textview1,
                     line3_textview2,
                     line3_textview3,
                     line4_textview1,
                     line4_textview2,
                     line5_textview1,
                     line5_textview2,
                     line6_textview1,
                     line7_textview1;
    
    private TextView kaojuan_textview1,
                     kaojuan_textview2,
                     kaojuan_textview3,
                     chongci_textview1;
    //-----------------------------------------------------------------------------------------------
                     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate runs before any menu or content setup; initSlidingMenu is
        // called last and relies on this.
        super.onCreate(savedInstanceState);
        
     // 更新你的应用 
        UmengUpdateAgent.update(this);
        // Gives the field a dialog before any question task replaces it.
        progress = new AlertProgressDialog(MainActivity.this);
        // Android requires window features to be requested before setContentView, or the request
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // 设置无title
        setContentView(R.layout.activity_main);         // 设置layout
        loadLayout = (RelativeLayout) findViewById(R.id.loadLayout);
        loadTv2 = (TextView) findViewById(R.id.loadTv2);
        // Defaults to false when the extra is absent.
        is_jump_login = getIntent().getBooleanExtra("is_jump_login", false);
            
        sPreferences = SharedPreferencesUtil.getInstance(this);
            
        // A uid of 0 means no logged-in user; this value only gates the upload further down.
        uid = sPreferences.getInt("uid", 0);
            
        //拷贝本地数据库
        if(!FileUtils.isFileExist("priroza/prirozaLocalSqlite.sqlite")){
            // The two arguments are joined inside the task into the target path
            // "<sd>/priroza/prirozaLocalSqlite.sqlite". The result is ignored, so a failed copy is
            // retried only on the next launch, when the file is still missing.
            new CopyLocalDataToSDTask().execute(
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/priroza",
                    "/prirozaLocalSqlite.sqlite"
            );
            
        }
        
        // A missing offline database starts the copy of the zipped file. CopyBigDataToSDTask then
        // chains the unzip, which writes prirozaOfflineSqlite.sqlite and deletes the zip.
        if(!FileUtils.isFileExist("priroza/prirozaOfflineSqlite.sqlite"))
        {
            // loadLayout is shown while this copy runs and its text later shows the unzip
            // percentage.
            new CopyBigDataToSDTask().execute(
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/priroza",
                    "/prirozaOfflineSqlite.zip"
            );  
        }else{
             
            // The version check and upload happen only when both databases already existed at
            // start-up. On a first launch the copies are started instead, and no upload runs in
            // this onCreate.
            if(FileUtils.isFileExist("priroza/prirozaLocalSqlite.sqlite")){
                
                // The offline version is read from the local database and compared with the value
                // BaseModel holds for the offline file.
                float version = new UserDataBase(this).checkOffLineVersion();
                
                //离线库版本更新
                if(version > BaseModel.getInstance().offlineVersion){
                    // The old offline file is removed first, so if the new copy or unzip fails,
                    // the next launch finds no offline file and copies again.
                    FileUtils.deleteFileExist("priroza/prirozaOfflineSqlite.sqlite");
                    new CopyBigDataToSDTask().execute(
                            Environment.getExternalStorageDirectory().getAbsolutePath() + "/priroza",
                            "/prirozaOfflineSqlite.zip"
                    );  
                }else{
                    
                    // Uploads only run for a logged-in user; a uid of 0 skips them.
                    if(uid != 0){
                        
                      //继续上传
                        strDate =  new UserDataBase(this).getsyncDate(uid);
                        // strDate must be set before the task starts, because doInBackground reads
                        // it for the local query. Paging begins with p = 1 and nowUpload = 10 as
                        // the fields are initialised.
                        new UploadAnswerRecordTask().execute(sPreferences.getInt("uid", 0)+"");
                    }
                }
            }
            
        }
        // Must run after setContentView, since the sliding menu wraps the already set content
        // view.
        initSlidingMenu();
    }
 
    @Override
    protected void onResume() {
        // Every branch rebuilds mUser from preferences, so mUser is never null after this method.
        // Only the first two branches ask the server for details, which fill the side-menu
        // statistics.
        if(is_jump_login) {
            mUser = new User();
            mUser.setUserid(sPreferences.getInt("uid",0));
            mUser.setUsername(sPreferences.getString("uname", ""));
			new GetUserMessgeTask().execute(mUser);
        } else {
        // 如果是用记住密码登录
        if(sPreferences.getBoolean("isSavePassword", false)) {
            mUser = new User();
            mUser.setUserid(sPreferences.getInt("uid",0));
            mUser.setUsername(sPreferences.getString("uname", ""));
			new GetUserMessgeTask().execute(mUser);
        } else {
            mUser = new User();
            mUser.setUserid(sPreferences.getInt("uid",0));
            mUser.setUsername(sPreferences.getString("uname", ""));
        }
        }
        // 获取UI以及数据
        initControl();
        // Runs after initControl because it needs mLeftMenu to be found and is_login to be
        // decided.
        initList();
        // MobclickAgent.onResume is paired with MobclickAgent.onPause in onPause for session
        // tracking.
        MobclickAgent.onResume(this);
        super.onResume();
    }
    
    /**
     * onPause
     */
	@Override
	protected void onPause() {
		// Matches the MobclickAgent.onResume call in onResume.
		MobclickAgent.onPause(this);
		super.onPause();
	};

	
	/** 初始化控件 */
    private void initControl() {
    	// Runs on every onResume, so all views are looked up and listeners attached again each
    	// time. The four subtitles are reset to the 刑法 texts, while the chosen subject fields and
    	// the label text are left as they were.
    	imageview_outline = (ImageView) findViewById(R.id.imageview_outline);
        home_item_1 = (RelativeLayout) findViewById(R.id.home_item_1);
        home_item_2 = (RelativeLayout) findViewById(R.id.home_item_2);
        home_item_3 = (RelativeLayout) findViewById(R.id.home_item_3);
        home_item_4 = (RelativeLayout) findViewById(R.id.home_item_4);
        home_item_5 = (RelativeLayout) findViewById(R.id.home_item_5);
        home_item_6 = (RelativeLayout) findViewById(R.id.home_item_6);
        layout_outline = (RelativeLayout) findViewById(R.id.layout_outline);
        item_bottom_layout = (LinearLayout) findViewById(R.id.main_bottom);
        mLeftMenu = (ListView) findViewById(R.id.behind_list_show);
        textview_outline = (TextView) findViewById(R.id.textview_outline);
        user_name = (TextView) findViewById(R.id.user_name);
        user_correct_rate = (TextView) findViewById(R.id.user_correct_rate);
        user_correct_number = (TextView) findViewById(R.id.user_correct_number);
        today_number_textview = (TextView) findViewById(R.id.today_number_textview);
        week_number_textview = (TextView) findViewById(R.id.week_number_textview);
        history_number_textview = (TextView) findViewById(R.id.history_number_textview);
        user_login = (Button) findViewById(R.id.user_login);
        linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
        
       
        // Shows the user-status block for a non-zero user id and the login block otherwise, and
        // records the result in is_login for the side-menu adapter.
        if(mUser != null && mUser.getUserid() != 0) {
            linearLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
            is_login = true;
        } else {
            linearLayout1.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
            is_login = false;
        }
        
        home_textview11 = (TextView) findViewById(R.id.home_textview11);
        home_textview22 = (TextView) findViewById(R.id.home_textview22);
        home_textview2 = (TextView) findViewById(R.id.home_textview2);
        home_textview33 = (TextView) findViewById(R.id.home_textview33);
        home_textview44 = (TextView) findViewById(R.id.home_textview44);
        home_textview55 = (TextView) findViewById(R.id.home_textview55);
        home_textview66 = (TextView) findViewById(R.id.home_textview66);
        
        // Same texts the 刑法 subject case sets, matching the default values of lawTypeSubject and
        // knowTypeSubject.
        home_textview11.setText("电脑为您量身定制10道开胃小菜");
        home_textview22.setText("共收录法律93部");
        home_textview33.setText("包含了37个知识点");
        home_textview44.setText("共95套");
        
        //-----------------------------------------升序列表----------------------------------
        line1_textview1 = (TextView) findViewById(R.id.line1_textview1);
        line1_textview2 = (TextView) findViewById(R.id.line1_textview2);
        line1_textview3 = (TextView) findViewById(R.id.line1_textview3);
        
        line2_textview1 = (TextView) findViewById(R.id.line2_textview1);
        line2_textview2 = (TextView) findViewById(R.id.line2_textview2);
        line2_textview3 = (TextView) findViewById(R.id.line2_textview3);
        
        line3_textview1 = (TextView) findViewById(R.id.line3_textview1);
        line3_textview2 = (TextView) findViewById(R.id.line3_textview2);
        line3_textview3 = (TextView) findViewById(R.id.line3_textview3);
        
        line4_textview1 = (TextView) findViewById(R.id.line4_textview1);
        line4_textview2 = (TextView) findViewById(R.id.line4_textview2);
        
        line5_textview1 = (TextView) findViewById(R.id.line5_textview1);
        line5_textview2 = (TextView) findViewById(R.id.line5_textview2);
        
        line6_textview1 = (TextView) findViewById(R.id.line6_textview1);
        
        line7_textview1 = (TextView) findViewById(R.id.line7_textview1);
        
        kaojuan_textview1 = (TextView) findViewById(R.id.kaojuan_textview1);
        kaojuan_textview2 = (TextView) findViewById(R.id.kaojuan_textview2);
        kaojuan_textview3 = (TextView) findViewById(R.id.kaojuan_textview3);
        
        chongci_textview1 = (TextView) findViewById(R.id.chongci_textview1);
      
        //-----------------------------------------------------------------------------------
        
        //右边搜索按钮
        ImageView top_right_button = (ImageView) findViewById(R.id.top_right_button);
        // Clicks go through onClick's switch by view id; top_Post below is the same view, so it is
        // registered again with the same listener.
        top_right_button.setOnClickListener(this);
        
        //左上角按钮点击
        ImageView left = (ImageView) findViewById(R.id.go_back_common_btn);
        // Opens or closes the sliding menu through toggle() in onClick.
        left.setOnClickListener(this);
        
        top_Post = (ImageView) findViewById(R.id.top_right_button);
        top_Post.setOnClickListener(this);
        
        imageview_outline.setOnClickListener(this);
        home_item_1.setOnClickListener(this);
        home_item_2.setOnClickListener(this);
        home_item_3.setOnClickListener(this);
        home_item_4.setOnClickListener(this);
        home_item_5.setOnClickListener(this);
        home_item_6.setOnClickListener(this);
        layout_outline.setOnClickListener(this);
        user_login.setOnClickListener(this);
        
        //------------------------------------升序列表-------------------------------------------
        line1_textview1.setOnClickListener(this);
        line1_textview2.setOnClickListener(this);
        line1_textview3.setOnClickListener(this);
        line2_textview1.setOnClickListener(this);
        line2_textview2.setOnClickListener(this);
        line2_textview3.setOnClickListener(this);
        line3_textview1.setOnClickListener(this);
        line3_textview2.setOnClickListener(this);
        line3_textview3.setOnClickListener(this);
        line4_textview1.setOnClickListener(this);
        line4_textview2.setOnClickListener(this);
        line5_textview1.setOnClickListener(this);
        line5_textview2.setOnClickListener(this);
        line6_textview1.setOnClickListener(this);
        line7_textview1.setOnClickListener(this);
        kaojuan_textview1.setOnClickListener(this);
        kaojuan_textview2.setOnClickListener(this);
        kaojuan_textview3.setOnClickListener(this);
        chongci_textview1.setOnClickListener(this);
        
        //-------------------------------------------------------------------------------------
    }
    
    private void initList() {
        // The adapter gets a new list on every onResume, so it reflects the current login state.
        MainListAdapter mAdapter = new MainListAdapter(this, getData(),is_login);
        mLeftMenu.setAdapter(mAdapter);
        mLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // If the list's tag is the tapped row, that row's inner layout gets the normal
                // background back before the action runs.
                View mView = view.findViewById(R.id.center_behind_layout);
                if(mLeftMenu.getTag() != null && mLeftMenu.getTag() == view) {
                    mView.setBackgroundResource(R.drawable.back_behind_listitem_style);
                }
                // Cases follow the row index in getData's list, not the LIST_ID value in each map.
                // For example, index 0 is the row whose LIST_ID is 4. Reordering getData changes
                // which action each row runs.
                switch(position) {
                case 0:
                        // The current subject label is passed along with the request.
                        ActivityJumpControl.getInstance(MainActivity.this).gotoCollectMainActivity(textview_outline.getText().toString());
                    break;
                case 1:
                    ActivityJumpControl.getInstance(MainActivity.this).gotoErrorQuestionActivity();
                    break;
                case 2:
                    ActivityJumpControl.getInstance(MainActivity.this).gotoQuestionSheetActivity();
                    break;
                case 3:
                    ActivityJumpControl.getInstance(MainActivity.this).gotoOpinionFeedbackActivity();
                    break;
                case 4:
                    ActivityJumpControl.getInstance(MainActivity.this).gotoAboutPrirozaActivity();
                    break;
                case 5:
                    ActivityJumpControl.getInstance(MainActivity.this).gotoStatementActivity();
                    break;
                case 6:          // 退出登录
                    if(mUser != null && mUser.getUserid() != 0) {
                        // The logout confirmation only opens for a user id other than 0; for
                        // logged-out users the row does nothing.
                        new SetShortCutShowDialog(MainActivity.this, R.style.myDialogTheme, 2).show();
                    }
                    break;
                }
                
            }
        });
    }
    /**
     * The behind view is the left menu. The main page slides fully open under a full-screen touch,
     * and the menu scrolls at a quarter of the content's speed.
     */
    private void initSlidingMenu(){
        // 侧边菜单的xml
        setBehindContentView(R.layout.behind_slidingmenu);
        // 配置 SlidingMenu 的option
        getSlidingMenu().setSlidingEnabled(true);
        getSlidingMenu().setMode(SlidingMenu.LEFT);
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        
        SlidingMenu sm = getSlidingMenu();
        //设置菜单划出后主页面剩余的宽度
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        //设置左右滑菜单阴影的宽度
        sm.setShadowWidthRes(R.dimen.shadow_width);
        //设置左菜单阴影图片
        sm.setShadowDrawable(R.drawable.slidingmenu_shadow);
        // 设置菜单滑动时的视差比例
        sm.setBehindScrollScale(0.25f);
        // 设置菜单滑动时的渐变程度
        sm.setFadeDegree(0.25f);
    }
    
    
    
    
    @Override
    public void onClick(View v) {
        // One listener serves the header buttons, the tiles and the subject grid, keyed by view
        // id.
        switch(v.getId()) {
        case R.id.go_back_common_btn:  // 左上角按钮
            toggle();
            break;
        case R.id.top_right_button:  // 右上角，搜索按钮
            ActivityJumpControl.getInstance(MainActivity.this).gotoSearchMaintActivity(textview_outline.getText().toString());
            break;
        case R.id.home_item_2:
            ActivityJumpControl.getInstance(MainActivity.this).gotoLawarticleListActivity(lawTypeSubject,textview_outline.getText().toString());
            
            break;
        case R.id.home_item_1: // 智能练习
            // The uid is read from preferences and is 0 when nobody is logged in. It and
            // knowTypeSubject are URL-encoded in the task, which asks UserBusiness for question
            // type 0.
            new GetUserNeedQuestionTask().execute(sPreferences.getInt("uid", 0)+"", knowTypeSubject);
            break;
        case R.id.home_item_3:
            ActivityJumpControl.getInstance(MainActivity.this)
                .gotoKnowListActivity(knowTypeSubject,textview_outline.getText().toString());
            break;
            
        case  R.id.home_item_4:
                // split takes a regular expression, so ". " matches any character followed by a
                // space. For the label "· 刑法" the first match is "· ", giving ["", "刑法"], and
                // index 1 is "刑法". The label must contain such a pair, or index 1 does not exist.
                ActivityJumpControl.getInstance(MainActivity.this)
                .gotoSheetListActivity(knowTypeSubject,textview_outline.getText().toString().split(". ")[1]);
            
            break;
            
        case R.id.home_item_5:   // 历年真题,
            // Same request as the smart-practice tile but with question type 1.
            new GetRealQuestionTask().execute(sPreferences.getInt("uid", 0)+"", knowTypeSubject);
            break;
            
        case R.id.home_item_6:
            // Redoing wrong answers needs a stored uid; without one only a prompt is shown.
            if(sPreferences.getInt("uid", 0) == 0) {
                Toast.makeText(MainActivity.this, "请您先登录", Toast.LENGTH_SHORT).show();
            }
            else {
                new GetErrorQuestionTask().execute(sPreferences.getInt("uid", 0)+"",knowTypeSubject);
            }
            break; 
        case R.id.user_login:
            // showContent closes the side menu behind the login screen, so returning lands on the
            // home content.
            ActivityJumpControl.getInstance(MainActivity.this).gotoLogin();
            showContent();
            break;
        case R.id.layout_outline:     // 教材目录
            // Flips between the six tiles and the subject grid, and swaps the label-button
            // background to match.
            if(is_open_outline ) {
                imageview_outline.setBackgroundDrawable(getResources().getDrawable(R.drawable.imageview_outline_bg));
                home_item_1.setVisibility(View.VISIBLE);
                home_item_2.setVisibility(View.VISIBLE);
                home_item_3.setVisibility(View.VISIBLE);
                home_item_4.setVisibility(View.VISIBLE);
                home_item_5.setVisibility(View.VISIBLE);
                home_item_6.setVisibility(View.VISIBLE);
                item_bottom_layout.setVisibility(View.GONE);
                is_open_outline = false;
            } else {
                imageview_outline.setBackgroundDrawable(getResources().getDrawable(R.drawable.imageview_outline_press));
                home_item_1.setVisibility(View.GONE);
                home_item_2.setVisibility(View.GONE);
                home_item_3.setVisibility(View.GONE);
                home_item_4.setVisibility(View.GONE);
                home_item_5.setVisibility(View.GONE);
                home_item_6.setVisibility(View.GONE);
                item_bottom_layout.setVisibility(View.VISIBLE);
                is_open_outline = true;
            }
            break;
        //----------------------------升序列表-----------------------------------------------
        
        case R.id.line1_textview1:    //刑法
            // Each subject case follows the same pattern. It sets the four subtitles and the
            // textbook tile's title colour and clickability, sets the label through
            // changeOutLineTextView, and sets the subject fields used by the tiles.
            changeOutLineTextView("· 刑法");
            
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律93部");
            home_textview33.setText("包含了37个知识点");
            home_textview44.setText("共95套");
            home_item_2.setClickable(true);
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            
            lawTypeSubject = TypeSubject.law_xingfa;
            knowTypeSubject = TypeSubject.law_xingfa1;
          
            break;
            
        case R.id.line1_textview2:     //民法
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律36部");
            home_textview33.setText("包含了36个知识点");
            home_textview44.setText("共126套");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            home_item_2.setClickable(true);
            changeOutLineTextView("· 民法");
            lawTypeSubject = TypeSubject.law_minfa;
            knowTypeSubject = TypeSubject.law_minfa1;
            
            break;
            
        case R.id.line1_textview3:
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律20部");
            home_textview33.setText("包含了6个知识点");
            home_textview44.setText("共22套");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            home_item_2.setClickable(true);
            changeOutLineTextView("· 宪法");
            
            lawTypeSubject = TypeSubject.law_xianfa;
            knowTypeSubject = TypeSubject.law_xianfa1;
            
            break;
            
        case R.id.line2_textview1:  //商法
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律20部");
            home_textview33.setText("包含了9个知识点");
            home_textview44.setText("共50套");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            home_item_2.setClickable(true);
            changeOutLineTextView("· 商法");
          
            lawTypeSubject = TypeSubject.law_shangfa;
            knowTypeSubject = TypeSubject.law_shangfa1;
            
            break;
            
        case R.id.line2_textview2:  //经济法
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律28部");
            home_textview33.setText("包含了8个知识点");
            home_textview44.setText("共30套");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            home_item_2.setClickable(true);
            changeOutLineTextView("· 经济法");
           
            lawTypeSubject = TypeSubject.law_jingjifa;
            knowTypeSubject = TypeSubject.law_jingjifa1;
            
            break;
            
        // This subject has no law list. The textbook tile is greyed with color_c3 and made
        // unclickable, and lawTypeSubject is left as it was.
        case R.id.line2_textview3:   //法理学
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("无内容");
            home_textview33.setText("包含了5个知识点");
            home_textview44.setText("共28套");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c3));
            changeOutLineTextView("· 法理学");
            
            home_item_2.setClickable(false);
            
            knowTypeSubject = TypeSubject.law_falixue1;
            
            break;
            
        // Same no-law-list handling as 法理学: only knowTypeSubject changes.
        case R.id.line3_textview1:
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("无内容");
            home_textview33.setText("包含了2个知识点");
            home_textview44.setText("共15套");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c3));
            changeOutLineTextView("· 法制史");
            
            home_item_2.setClickable(false);
            
            knowTypeSubject = TypeSubject.law_fashifa1;
            
            break;
            
        case R.id.line3_textview2:
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律33部");
            home_textview33.setText("包含了23个知识点");
            home_textview44.setText("共50套");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            home_item_2.setClickable(true);
            changeOutLineTextView("· 刑事诉讼");
            
            lawTypeSubject = TypeSubject.law_xingshisusongfa;
            knowTypeSubject = TypeSubject.law_xingshisusongfa1;
            
            break;
            
        case R.id.line3_textview3:
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律10部");
            home_textview33.setText("包含了7个知识点");
            home_textview44.setText("共36套");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            home_item_2.setClickable(true);
            changeOutLineTextView("· 国际私法");
            
            lawTypeSubject = TypeSubject.law_guojisifa;
            knowTypeSubject = TypeSubject.law_guojisifa1;
            
            break;
            
        case R.id.line4_textview1:  //行政与行政诉讼法
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律31部");
            home_textview33.setText("包含了21个知识点");
            home_textview44.setText("共79套");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            home_item_2.setClickable(true);
            changeOutLineTextView("· 行政与行政诉讼法");
           
            lawTypeSubject = TypeSubject.law_xingzhengfa;
            knowTypeSubject = TypeSubject.law_xingzhengfa1;
            
            break;
            
        case R.id.line4_textview2:  //国际经济法
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律13部");
            home_textview33.setText("包含了6个知识点");
            home_textview44.setText("共25套");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            home_item_2.setClickable(true);
            changeOutLineTextView("· 国际经济法");
            
            lawTypeSubject = TypeSubject.law_guojijingjifa;
            knowTypeSubject = TypeSubject.law_guojijingjifa1;
            
            break;
            
            
        // Same no-law-list handling: only knowTypeSubject changes and the textbook tile is
        // disabled.
        case R.id.line5_textview1:  // 社会主义法治理念
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("无内容");
            home_textview33.setText("包含了6个知识点");
            home_textview44.setText("共7套");
            changeOutLineTextView("· 社会主义法治理念");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c3));
            
            home_item_2.setClickable(false);
            
            knowTypeSubject = TypeSubject.law_shehuizhiyifazhilinian1;
            
            break;
            
        case R.id.line5_textview2:  //国际法 
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律6部");
            home_textview33.setText("包含了9个知识点");
            home_textview44.setText("共23套");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            home_item_2.setClickable(true);
            changeOutLineTextView("· 国际法");
            
            lawTypeSubject = TypeSubject.law_guojifa;
            knowTypeSubject = TypeSubject.law_guojifa1;
            
            break;
            
        case R.id.line6_textview1:   //民事诉讼法与仲裁制度

            changeOutLineTextView("· 民事诉讼法与仲裁制度");
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律18部");
            home_textview33.setText("包含了31个知识点");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            home_item_2.setClickable(true);
            home_textview44.setText("共83套");
            
            lawTypeSubject = TypeSubject.law_minshisusongfa;
            knowTypeSubject = TypeSubject.law_minshisusongfa1;
            
            break;
            
        case R.id.line7_textview1:  //司法制度和法律职业道德
            home_textview11.setText("电脑为您量身定制10道开胃小菜");
            home_textview22.setText("共收录法律18部");
            home_textview33.setText("包含了5个知识点");
            home_textview44.setText("共23套");
            changeOutLineTextView("· 司法制度与法律职业道德");
            home_textview2.setTextColor(getResources().getColor(R.color.color_c2));
            home_item_2.setClickable(true);
            lawTypeSubject = TypeSubject.law_sifazhidu;
            knowTypeSubject = TypeSubject.law_sifazhidu1;
           
            break;
        }
    }

    /** 选择哪个目录 */
    private void changeOutLineTextView(String label) {
        // Does the same closing steps as the layout_outline branch in onClick, so picking a
        // subject always returns to the tile view with is_open_outline false.
        imageview_outline.setBackgroundDrawable(getResources().getDrawable(R.drawable.imageview_outline_bg));
        home_item_1.setVisibility(View.VISIBLE);
        home_item_2.setVisibility(View.VISIBLE);
        home_item_3.setVisibility(View.VISIBLE);
        home_item_4.setVisibility(View.VISIBLE);
        home_item_5.setVisibility(View.VISIBLE);
        home_item_6.setVisibility(View.VISIBLE);
        item_bottom_layout.setVisibility(View.GONE);
        is_open_outline = false;
        textview_outline.setText(label);
    }
    
    /**
     * 获取侧边栏数据
     * @return
     */
    private List<Map<String, Object>> getData() {
        // Builds the seven side-menu rows in display order; the item click handler maps row
        // positions 0 to 6 onto this order.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(LIST_ID, 4);
        map.put(LIST_TEXT, getResources().getString(R.string.menu_activity));
        map.put(LIST_IMAGEVIEW, R.drawable.home_menu_1);
        list.add(map);
        
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put(LIST_ID, 5);
        map2.put(LIST_TEXT, getResources().getString(R.string.menu_reply));
        map2.put(LIST_IMAGEVIEW, R.drawable.home_menu_2);
        list.add(map2);
        
        Map<String, Object> map3 = new HashMap<String, Object>();
        map3.put(LIST_ID, 2);
        map3.put(LIST_TEXT, getResources().getString(R.string.menu_wordhumor));
        map3.put(LIST_IMAGEVIEW, R.drawable.home_menu_8);
        list.add(map3);
        
        Map<String, Object> map4 = new HashMap<String, Object>();
        map4.put(LIST_ID, 1);
        map4.put(LIST_TEXT, getResources().getString(R.string.menu_allhumor));
        map4.put(LIST_IMAGEVIEW, R.drawable.home_menu_3);
        list.add(map4);
        
        Map<String, Object> map5 = new HashMap<String, Object>();
        map5.put(LIST_ID, 3);
        map5.put(LIST_TEXT, getResources().getString(R.string.menu_imghumor));
        map5.put(LIST_IMAGEVIEW, R.drawable.home_menu_5);
        list.add(map5);
        
       
              
            Map<String, Object> map6 = new HashMap<String, Object>();
            map6.put(LIST_ID, 6);
            map6.put(LIST_TEXT, getResources().getString(R.string.menu_mycollect));
            map6.put(LIST_IMAGEVIEW, R.drawable.home_menu_6);
            list.add(map6);
                
       
        Map<String, Object> map8 = new HashMap<String, Object>();
        map8.put(LIST_ID, 7);
        map8.put(LIST_TEXT, getResources().getString(R.string.menu_setting));
        map8.put(LIST_IMAGEVIEW, R.drawable.home_menu_7);
        list.add(map8);
        
        
        return list;
    }

    /**
     * Volatile because the Timer thread resets it while the UI thread increments it.
     */
    private volatile int keyBackClickCount = 0;
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // While the menu is open, Back only closes it and does not count towards exiting.
            if (getSlidingMenu().isMenuShowing()) {
                toggle();
            } else {
                // Post-increment reads the old value. On the first press 0 is read, a toast is
                // shown and a reset to 0 is scheduled. A second press within 3000 ms reads 1 and
                // exits. After the reset the next press starts again at 0.
                switch(keyBackClickCount++)
                {
                 case 0:
                     Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                     Timer timer = new Timer();
                     timer.schedule(new TimerTask() {
                         @Override
                         public void run() {
                             keyBackClickCount = 0;
                         }
                     }, 3000);
                     break;
                     
                 case 1:
                     ActivityJumpControl.getInstance(this).exitApp(this);// 退出应用
                     break;
                     
                 default:
                     break;
                }
            }
            // Back is always consumed here, so the default finish of the activity never runs.
            consumed = true;
        }
        else if(keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH)
        {
            // Menu and search keys are swallowed with no action.
            consumed = true;
        }else{
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
    
    /**
     * 
     * 内部私有类：CopyBigDataToSDTask(拷贝离线数据库到sd卡) 
     * 
     */
    public class CopyBigDataToSDTask extends AsyncTask<String, String, String> {
        
        @Override
        protected void onProgressUpdate(String... values) {
            // publishProgress is called once, just before the copy, so this only shows the loading
            // layout.
            loadLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            String msg = "0";
            // Copies only when the priroza directory exists after createSDDir. Otherwise "0" is
            // returned and no unzip follows.
            File file = FileUtils.createSDDir("priroza");
            if (file.exists()) {
                try {
                    publishProgress();
                    // The target path is params[0] + params[1]; the name
                    // "prirozaOfflineSqlite.zip" is passed alongside it to SdcardUtil.
                    SdcardUtil.copyBigDataToSD(MainActivity.this,params[0]+params[1],
                    "prirozaOfflineSqlite.zip");
                } catch (IOException e) {
                    e.printStackTrace();
                    return "0";
                }
                // Reached only when the copy threw no IOException.
                Log.i("ssss", "CopyBigDataToSDTask1");
                msg = "1";
            }
            return msg;
        }
        
        @Override
        protected void onPostExecute(String result) {
            // Only a successful copy starts the unzip. The zip path passed here must equal
            // params[0] + params[1] given to this task, i.e.
            // <sd>/priroza/prirozaOfflineSqlite.zip.
            if("1".equals(result)){
                loadTv2.setText("解压中...   ");
                // Arguments are the zip path, the target folder and the file name. The name starts
                // with "/" and is joined with another "/", giving
                // ".../priroza//prirozaOfflineSqlite.sqlite", which the file system reads as a
                // single separator.
                new UnzipSingleFileHereWithFileNameTask().execute(
                         Environment.getExternalStorageDirectory().getAbsolutePath()+"/priroza"+"/prirozaOfflineSqlite.zip",
                         Environment.getExternalStorageDirectory().getAbsolutePath()+"/priroza",
                        "/prirozaOfflineSqlite.sqlite"
                        );
            }
            super.onPostExecute(result);
        }
    }
    
    /**
     * 拷贝本地数据库到sd卡异步任务
     *
     */
    public class CopyLocalDataToSDTask extends AsyncTask<String, String, String> {
        
        @Override
        protected String doInBackground(String... params) {
            // Same copy pattern as the offline task, with no progress display and no follow-up
            // step. "1" is returned only when the folder exists and the copy succeeds.
            String msg = "0";
            File file = FileUtils.createSDDir("priroza");
            if (file.exists()) {
                try {
                    SdcardUtil.copyBigDataToSD(MainActivity.this,params[0]+params[1],
            		"prirozaLocalSqlite.sqlite");
                } catch (IOException e) {
                    e.printStackTrace();
                    return "0";
                }
                Log.i("ssss", "CopyLocalDataToSDTask1");
                msg = "1";
            }
            return msg;
        }
        
        @Override
        protected void onPostExecute(String result) {
            // The result is not acted on.
            super.onPostExecute(result);
        }
    }
    
    /**
     * 
     * 内部类：获取重做题信息
     * GetErrorQuestionTask
     */
  
    public class GetErrorQuestionTask extends AsyncTask<String, String, ArrayList<String>> {
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is assigned to the shared field so that onPostExecute dismisses the one
            // shown here.
            progress = new AlertProgressDialog(MainActivity.this);
            progress.showProgress();
        }

        @Override
        protected ArrayList<String> doInBackground(String... params) {
            UserBusiness login = new UserBusiness(MainActivity.this);
            ArrayList<String> list = null;
            try {
                // Type 2 is the wrong-question request. UTF-8 is always supported, so the empty
                // catch is not expected to run; list would then stay null.
                list = login.getUserNeedQuestion(URLEncoder.encode(params[0], "utf-8"),URLEncoder.encode(params[1], "utf-8"), 2);
                if(list == null) {
                    return null;
                }
                return list;
            } catch (UnsupportedEncodingException e) {
            }
            return list;
        
        }
        @Override
        protected void onPostExecute(ArrayList<String> result) {
            progress.dismissProgress();
            // Non-empty opens the question screen with the list, mode 3 and the title. An empty
            // list means no wrong answers, or no network. Null means the fetch failed, or no
            // network.
            if (result != null && result.size() > 0) {
                ActivityJumpControl.getInstance(MainActivity.this).gotoQuestionDetailActivityFromListQuestion(result, 3, "错题重做");
            } else if (result != null && result.size() == 0) {
                if (CheckUtil.checkNetWork(MainActivity.this)) {
                    Toast.makeText(MainActivity.this, "暂时没有错题", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (CheckUtil.checkNetWork(MainActivity.this)) {
                    Toast.makeText(MainActivity.this, "获取题目失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
            super.onPostExecute(result);
        }
    }
    
    /**
     * 
     * 内部类：获取真题信息
     * GetRealQuestionTask
     */
  
    public class GetRealQuestionTask extends AsyncTask<String, String, ArrayList<String>> {
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new AlertProgressDialog(MainActivity.this);
            progress.showProgress();
        }

        @Override
        protected ArrayList<String> doInBackground(String... params) {
            UserBusiness login = new UserBusiness(MainActivity.this);
            ArrayList<String> list = null;
            try {
                // Type 1 is the past-exam request, with the same encoding as the other question
                // tasks.
                list = login.getUserNeedQuestion(URLEncoder.encode(params[0], "utf-8"),URLEncoder.encode(params[1], "utf-8"), 1);
                if(list == null) {
                    return null;
                }
                return list;
            } catch (UnsupportedEncodingException e) {
            }
            return list;
        
        }
        @Override
        protected void onPostExecute(ArrayList<String> result) {
            progress.dismissProgress();
            // Unlike the wrong-question task, an empty list and null are handled alike here, as a
            // failed fetch or missing network.
            if (result != null && result.size() > 0) {
                ActivityJumpControl.getInstance(MainActivity.this).gotoQuestionDetailActivityFromListQuestion(result, 3, "真题练习");
            } else {
                if (CheckUtil.checkNetWork(MainActivity.this)) {
                    Toast.makeText(MainActivity.this, "获取题目失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
            super.onPostExecute(result);
        }
    }
    /**
     * 
     * 内部类：获取该用户需要的题目信息
     * GetUserNeedQuestionTask
     */
  
    public class GetUserNeedQuestionTask extends AsyncTask<String, String, ArrayList<String>> {
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared dialog so that this task's onPostExecute dismisses it.
            progress = new AlertProgressDialog(MainActivity.this);
            progress.showProgress();
        }

        @Override
        protected ArrayList<String> doInBackground(String... params) {
            UserBusiness login = new UserBusiness(MainActivity.this);
            ArrayList<String> list = null;
            try {
                // Type 0 is the smart-practice request; uid 0 is sent when no user is stored.
                list = login.getUserNeedQuestion(URLEncoder.encode(params[0], "utf-8"),URLEncoder.encode(params[1], "utf-8"), 0);
                if(list == null) {
                    return null;
                }
                return list;
            } catch (UnsupportedEncodingException e) {
                
            }
            return list;
        }
        @Override
        protected void onPostExecute(ArrayList<String> result) {
            progress.dismissProgress();
            // Any non-empty list opens the question screen with mode 3; anything else shows a
            // failure or network toast.
            if (result != null && result.size() > 0) {
                ActivityJumpControl.getInstance(MainActivity.this).gotoQuestionDetailActivityFromListQuestion(result, 3, "智能练习");
            } else {
                if (CheckUtil.checkNetWork(MainActivity.this)) {
                    Toast.makeText(MainActivity.this, "获取题目失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
            super.onPostExecute(result);
        }
    }
    
    /**
     * 退出登录确认 dialog
     */
    public class SetShortCutShowDialog extends Dialog {
    	/**
    	 * Inflates the logout layout into the dialog and wires its two buttons; defaultChoose is
    	 * accepted but not read.
    	 */
    	public SetShortCutShowDialog(Context context,int theme, int defaultChoose) {
    		super(context, theme);
    		this.setContentView(R.layout.shortcutdialog);
    		Button button_cancel = (Button) findViewById(R.id.button_cancel);
    		Button button_ok = (Button) findViewById(R.id.button_ok);

    		button_ok.setOnClickListener(new android.view.View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// Logout closes the side menu and resets the login blocks. It clears every
    				// stored preference, so uid reads 0 and "isSavePassword" reads false
    				// afterwards, and then opens the login screen.
    				showContent();
    				is_login = false;
    	            linearLayout1.setVisibility(View.VISIBLE);
    	            linearLayout2.setVisibility(View.GONE);
    	            // commit writes synchronously, so the cleared values are in place before the
    	            // login screen starts.
    	            sPreferences.edit().clear().commit();
    	            ActivityJumpControl.getInstance(MainActivity.this).gotoLogin();
    				SetShortCutShowDialog.this.dismiss();
    			}
    		});

    		button_cancel.setOnClickListener(new android.view.View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				SetShortCutShowDialog.this.dismiss();
    			}
    		});
    	}
    }
   
    
    /**
     * 内部类：获取个人信息
     *GetUserMessgeTask
     */
   
    public class GetUserMessgeTask extends AsyncTask<User, String, User> {
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected User doInBackground(User... params) {
            // Only the user id of the passed User is used; the server's reply replaces it. Null is
            // returned when the server gives no user.
            User loginUser = params[0];
            User result = null;
            UserBusiness login = new UserBusiness(MainActivity.this);
                try {
					String uid = URLEncoder.encode(loginUser.getUserid()+"","utf-8");
					loginUser = login.getUserInfo(uid);
					if( loginUser == null) {
						return null;
					}
					return loginUser;
				} catch (UnsupportedEncodingException e) {
				}
            return result;
        
        }
        @Override
        protected void onPostExecute(User result) {
            super.onPostExecute(result);
            // Fields are filled only when the reply carries a correct rate, which must parse as a
            // float or parseFloat throws.
            if(result != null && result.getPractice_correct_rate() != null) {
                // 显示用户名
                user_name.setText(result.getUsername());
                
                // The rate is scaled to a percentage and cut to five characters. For example,
                // "0.8567" becomes "85.67", which is five characters, so "85.67%" is shown. "0.5"
                // becomes "50.0", length 4, so "50.0%" is shown, and 1.0 gives "100.0%".
                String correctrate = (Float.parseFloat(result.getPractice_correct_rate())*100)+"";
                if(correctrate.length() > 4) {
                    user_correct_rate.setText(correctrate.substring(0, 5)+"%");
                } else {
                    user_correct_rate.setText(correctrate+"%");
                }
                // If the server reports no answers today, the local database count since today's
                // midnight is used instead. That number is added to the week and history totals
                // below.
                int today_number = result.getToayQDetails().getAnswerTotal();
                if(today_number == 0)
                    today_number = new UserDataBase(MainActivity.this).getAllTodayQuestionNumber(DateUtils.getNowDate1()+" 00:00:00");
                 // The cumulative count and the history count both show the server total plus
                 // today's number.
                 user_correct_number.setText((result.getAnswerQuestionTotal()+today_number)+"");
                today_number_textview.setText(today_number+"");
                week_number_textview.setText((result.getWeekQDetails().getAnswerTotal()+today_number)+"");
                history_number_textview.setText((result.getAnswerQuestionTotal()+today_number)+"");
            } 
        }
    }
    
    
    /**
     * Sync date as text. onCreate sets it from the user's stored sync date before the first
     * upload, and it stays the same for later pages.
     */
    private String strDate= "0" ;    
	/**
	 * Set from the last upload result; compared with nowUpload to decide whether another page is
	 * needed.
	 */
	int totalUpload;
	/**
	 * Starts at 10, one page's worth, and grows as more pages are requested.
	 */
	int nowUpload = 10;
	/**
	 * Page number sent to the server, starting at 1 and raised once per chained upload.
	 */
	int p = 1;
	
    //答题上传	
	public class UploadAnswerRecordTask extends AsyncTask<String, String, Integer> {
            /**
             * Sends the answer records made since strDate for the user id in params[0], one page per
             * run. It returns the server's total so onPostExecute can chain the next page.
             */
            @Override
            protected Integer doInBackground(String... params) {
	 
		// A null date means "0", which is used both for the local query and for the time sent to
		// the server.
		UserBusiness userupload = new UserBusiness(MainActivity.this);
			if(strDate == null){
				strDate = "0" ;
			}
			else {
				strDate = new String(strDate);
			}
		ArrayList<QuestionExamRecordEntity> mExamArrayList = new UserDataBase(MainActivity.this).getAllexamRecord(strDate);
		
		//循环得到多套题目数据
		String answerDetail = "[";
		// Builds the upload body by hand as a JSON array with one object per exam:
		// {"answerDetail":[...],"examID":"...","mode":"workbook"}. userAnswer is placed inside
		// brackets exactly as getUserAnswer returns it, so that value must already be
		// comma-separated JSON items. rightFlage is the stored right flag.
		for(int i=0;i< mExamArrayList.size();i++)
		{
		// An exam with no stored questions adds nothing to the body.
		ArrayList<QuestionEntity> mQuestionList = new UserDataBase(MainActivity.this).getAllQuestionEntityByExamID(mExamArrayList.get(i).examID);
		if(mQuestionList.size() > 0){
		answerDetail += "{\"answerDetail\":[";
		//循环得到每套题目的数据
		for(int j=0;j< mQuestionList.size();j++)
		{
		//循环得到每个题目的数据
		answerDetail +=	"{\"userAnswer\":["+mQuestionList.get(j).getUserAnswer()+"],"+
		"\"loadTime\":\""+ DateUtils.getStringToDate(mQuestionList.get(j).getRecordTime()) + "\"," +
		"\"favoriteFlag\":\""+mQuestionList.get(j).getFavouriteFlag()+"\","+
		"\"sheet_id\":\""+mQuestionList.get(j).getBooksheetId()+"\"," +
		"\"rightFlage\":\""+mQuestionList.get(j).getRightFlag()+"\","+
		"\"costTime\":\""+mQuestionList.get(j).getCostTime()+"\","+
		"\"questionID\":\""+mQuestionList.get(j).getQuestionId()+"\"},";
		 }
		 // Drops the comma after the last question object, then closes that exam's object. For
		 // example, "...{q1},{q2}," becomes "...{q1},{q2}]" followed by the examID and mode
		 // fields.
		 answerDetail = answerDetail.substring(0,answerDetail.length()-1)+"],"+
		 "\"examID\":\""+mExamArrayList.get(i).examID + "\","+
		 "\"mode\":\"workbook\"},";
		 } 
		}
		// Replaces the trailing comma after the last exam with "]". If no exam added anything, the
		// body stays "[".
		if(answerDetail.length() > 1){
		answerDetail = answerDetail.substring(0,answerDetail.length()-1)+"]";
		}
		Log.i("ssss","MainActivity_answerDetail:"+answerDetail);
		// The server gets the sync date in milliseconds; strDate keeps its text form for the next
		// page's local query.
		String syntime = DateUtils.getStringToDate(strDate) + "";
		
		Log.i("ssss","MainActivity_strDate:"+strDate);
		// Sends the body, the user id, the sync time and page p. The returned total drives the
		// paging in onPostExecute.
		int total = userupload.UploadQuestionResult(answerDetail,params[0],syntime,p);
		
		// The sync date is moved to now only after an upload call that reached the server (a failed
		// call returns -1). If the call or the database update fails, 0 is returned, so
		// onPostExecute starts no further page.
		Boolean bsync = total >= 0 && new UserDataBase(MainActivity.this).UpdateUsersyncDate(DateUtils.getNowDate(),params[0]);
			// This result becomes totalUpload in onPostExecute; 0 ends the chain.
			if (bsync) {
				return total;
			} else {
				return 0;
			}
		}
            @Override
            protected void onPostExecute(Integer result) {
	
		// Pages continue while the total exceeds nowUpload. With total 35: 35-10 = 25 > 10 gives
		// nowUpload 20 and p 2. Then 15 > 10 gives 30 and p 3. Then 5 gives 35 and p 4. Then 0
		// stops, so four pages in all. A result of 0 stops at once.
		totalUpload = result;
		Log.i("ssss", "MainActivity_totalUpload:"+totalUpload);
		if(totalUpload - nowUpload > 0){
			if(totalUpload - nowUpload > 10){
				nowUpload = nowUpload + 10;
				p++;
				new UploadAnswerRecordTask().execute(sPreferences.getInt("uid", 0)+"");
	}
		else
		{
			// The last page sets nowUpload exactly to the total, so the next result ends the chain
			// unless the total grew.
			nowUpload = nowUpload + (totalUpload - nowUpload);
			p++;
			new UploadAnswerRecordTask().execute(sPreferences.getInt("uid", 0)+"");
		}
			}
		super.onPostExecute(result);			
			}
    }
	
    
    /**
     * 
     * 此方法描述的是：解压缩zip到指定的文件夹
     * 
     * @param archive
     *            要解压的文件
     * @param decompressDir
     *            解压的目录
     * @throws IOException
     * @throws FileNotFoundException
     * @throws ZipException
     */
    public static void unZipFile(String archive, String decompressDir)
            throws IOException, FileNotFoundException, ZipException {
        // Extracts every entry of the archive under decompressDir. It keeps each entry's relative
        // name, creates any missing folders, and copies file data in 1024-byte reads.
        BufferedInputStream bi;
        ZipFile zf = new ZipFile(archive);
        Enumeration e = zf.entries();
        while (e.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) e.nextElement();
            String entryName = entry.getName();
            String path = decompressDir + "/" + entryName;
            if (entry.isDirectory()) {
                System.out.println("正在创建解压目录 - " + entryName);
                File decompressDirFile = new File(path);
                if (!decompressDirFile.exists()) {
                    decompressDirFile.mkdirs();
                }
            } else {
                System.out.println("正在创建解压文件 - " + entryName);
                // Parent folder of the target. For example, the entry "a/b.db" under "/x" gives
                // the path "/x/a/b.db", and the folder "/x/a" is created if missing.
                String fileDir = path.substring(0, path.lastIndexOf("/"));
                File fileDirFile = new File(fileDir);
                if (!fileDirFile.exists()) {
                    fileDirFile.mkdirs();
                }
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(decompressDir + "/" + entryName));
                bi = new BufferedInputStream(zf.getInputStream(entry));
                byte[] readContent = new byte[1024];
                int readCount = bi.read(readContent);
                while (readCount != -1) {
                    bos.write(readContent, 0, readCount);
                    readCount = bi.read(readContent);
                }
                bos.close();
            }
        }
        // The archive is closed only after all entries are read; an exception on the way leaves
        // this call unreached.
        zf.close();
    }
    
    

    /**
     * Writes the first zip entry, whatever its name, to pathName + "/" + fileName, reporting
     * progress to loadTv2. Success deletes the zip and hides the loading layout.
     */
    public class UnzipSingleFileHereWithFileNameTask extends AsyncTask<String, Integer, String>
    {
        @Override
        protected String doInBackground(String... params) {
            String msg = "0";
            try {
                String zipPath = params[0];
                String pathName = params[1];
                String fileName = params[2];
                File zipFile = new File(zipPath);
                // The output name comes from the arguments, not from the entry, so the entry's own
                // name does not matter.
                File unzipFile = new File(pathName+"/"+fileName);
                
                ZipInputStream zipInStream = null;
                FileOutputStream fileOutputStream = null;
                
                try{
	                zipInStream = new ZipInputStream(new FileInputStream(zipFile));
	                ZipEntry zipEntry = zipInStream.getNextEntry();
	                //文件总大小
	                long total = 174944256L;
	                Log.i("ssss", "total:"+total);
	                // If the first entry is a folder, nothing is written, yet msg still becomes
	                // "1".
	                if (!zipEntry.isDirectory()) 
	                {
	                    fileOutputStream = new FileOutputStream(unzipFile);
	                    byte[] buffer = new byte[1024*2];
	                    int len = -1;
	                    int count = 0;
	                    while ((len = zipInStream.read(buffer)) != -1) 
	                    {
	                        fileOutputStream.write(buffer, 0, len);
	                        count +=len;
	                        Log.i("ssss", "count:"+count);
	                        // Percent of the fixed total written so far. For example, when count
	                        // reaches half of total, this gives 50.
	                        int progress = (int) ((count/(float)total)*100);
	                        // Called after every write of up to 2048 bytes; each call updates the
	                        // loading text on the UI thread.
	                        publishProgress(progress);
	                    }
	                }
                }finally{
                	// Both streams are closed whether the copy finished or threw. An IOException
                	// still reaches the outer catch and makes the task return "0".
                	if(fileOutputStream != null)
                		fileOutputStream.close();
                	
                	if(zipInStream != null)
                		zipInStream.close();
                }
                
                msg = "1";
                
            } catch (IOException e) 
            {
                e.printStackTrace();
                return "0";
            }
            return msg;
        }
        
        @Override
        protected void onProgressUpdate(Integer... values) 
        {
            // Shows the latest percentage.
            loadTv2.setText("加载中..."+values[0]+"%");
            super.onProgressUpdate(values);
            
        }
        @Override
        protected void onPostExecute(String result) 
        {
            // On failure the loading layout stays visible and the zip is kept on the card.
            if("1".equals(result))
            {
                loadLayout.setVisibility(View.GONE);
                
                Toast.makeText(MainActivity.this, "数据库解压成功", Toast.LENGTH_SHORT).show();
                
                // The zip is removed only after a successful unzip; the offline database file
                // stays for later launches.
                FileUtils.deleteFileExist("priroza/prirozaOfflineSqlite.zip");
                
            }
            super.onPostExecute(result);
        }
    }

   
}
