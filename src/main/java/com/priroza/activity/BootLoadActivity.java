/*
 * Runs the first-launch guide: three pages are inflated once and shown in a ViewPager whose
 * adapter reads them from mListViews, while three dot images mark the selected page. On start, if
 * FileUtils reports the bundled database missing, CopyLocalDataToSDTask copies it to external
 * storage off the UI thread while the guide is on screen. The button on the third page, like the
 * page listener, asks ActivityJumpControl to open the main screen and then finishes this activity
 * so it does not stay on the back stack.
 */
package com.priroza.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.control.ActivityJumpControl;
import com.priroza.util.FileUtils;
import com.priroza.util.SdcardUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description (启动APP的引导页面)
 */
public class BootLoadActivity extends BaseActivity {
	private LayoutInflater mInflater;
	private ViewPager myViewPager;
	/**
	 * Holds the guide pages in display order; the adapter looks them up by position, so a page's
	 * list index is its page number.
	 */
	private List<View> mListViews;
	private MyPagerAdapter myAdapter;
	private View layout1 = null;
	private View layout2 = null;
	private View layout3 = null;
	private ImageView bootload1 = null;
	private ImageView bootload2 = null;
	private ImageView bootload3 = null;
	private TextView gotoHome = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设网无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_bootload);
		// 拷贝初始化数据库到sd卡里边
		if(!FileUtils.isFileExist("priroza/prirozaLocalSqlite.sqlite")){
			CopyLocalDataToSDTask mCopyLocalDataToSDTask = new CopyLocalDataToSDTask();
			// 把初始化数据库拷贝到Sd卡里边
			mCopyLocalDataToSDTask.execute(Environment.getExternalStorageDirectory().getAbsolutePath()+"/priroza",
					"/prirozaLocalSqlite.sqlite");
		}
		bootload1 = (ImageView) findViewById(R.id.bootload_1);
		bootload2 = (ImageView) findViewById(R.id.bootload_2);
		bootload3 = (ImageView) findViewById(R.id.bootload_3);
		myAdapter = new MyPagerAdapter();
		myViewPager = (ViewPager) findViewById(R.id.viewpagerLayout);
		myViewPager.setAdapter(myAdapter);
		mListViews = new ArrayList<View>();
		mInflater = getLayoutInflater();
		layout1 = mInflater.inflate(R.layout.boot_load1, null);
		layout2 = mInflater.inflate(R.layout.boot_load2, null);
		layout3 = mInflater.inflate(R.layout.boot_load3, null);
		gotoHome = (TextView) layout3.findViewById(R.id.gotoHome);
		mListViews.add(layout1);
		mListViews.add(layout2);
		mListViews.add(layout3);
		gotoHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing after the jump takes the guide off the back stack, so Back on the main
				// screen does not return here.
				ActivityJumpControl.getInstance(BootLoadActivity.this).gotoMainActivity();
				finish();
			}
		});
		myViewPager.setCurrentItem(0);
		myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				View tabView = mListViews.get(position);
				// Highlights the dot whose index equals the page and resets the other two. For
				// example, swiping to page 1 sets bootload2 to pressed and bootload1 and bootload3
				// to normal.
				switch (position) {
				case 0:
					bootload1.setVisibility(View.VISIBLE);
					bootload2.setVisibility(View.VISIBLE);
					bootload3.setVisibility(View.VISIBLE);
					
					bootload1.setImageResource(R.drawable.btn_circle_pressed);
					bootload2.setImageResource(R.drawable.btn_circle_normal);
					bootload3.setImageResource(R.drawable.btn_circle_normal);
					break;
				case 1:
					bootload1.setVisibility(View.VISIBLE);
					bootload2.setVisibility(View.VISIBLE);
					bootload3.setVisibility(View.VISIBLE);
					
					bootload1.setImageResource(R.drawable.btn_circle_normal);
					bootload2.setImageResource(R.drawable.btn_circle_pressed);
					bootload3.setImageResource(R.drawable.btn_circle_normal);
					break;
				case 2:
					bootload1.setVisibility(View.VISIBLE);
					bootload2.setVisibility(View.VISIBLE);
					bootload3.setVisibility(View.VISIBLE);
					
					bootload1.setImageResource(R.drawable.btn_circle_normal);
					bootload2.setImageResource(R.drawable.btn_circle_normal);
					bootload3.setImageResource(R.drawable.btn_circle_pressed);
					break;
				case 3:
					bootload1.setAlpha(90);
					bootload2.setAlpha(90);
					bootload3.setAlpha(90);
					// 进入主界面
					ActivityJumpControl.getInstance(BootLoadActivity.this).gotoMainActivity();
					finish();
					break;
				default:
					break;
				}
				
			}
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	/** 自定义适配器 **/
	private class MyPagerAdapter extends PagerAdapter {
		// 获得布局
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mListViews.get(position), 0);
			// The view itself serves as the page key. This works because isViewFromObject compares
			// the key to the view by identity.
			return mListViews.get(position);
		}

		/**
		 * Removes the same cached view that instantiateItem added, so a page view is reused from
		 * mListViews instead of being inflated again when it comes back.
		 */
		@Override
		public void destroyItem(View container, int position, Object arg2) {
			((ViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	public class CopyLocalDataToSDTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			// Starts as "0" and becomes "1" only when the priroza folder exists and the copy
			// throws no IOException.
			String result = "0";
			File sdFile;
			// 在指定文件夹下面创建文件夹，如/sdcard/priroza
			sdFile = FileUtils.createSDDir("priroza");
			if (sdFile.exists()) {
				result = "1";
				try {
					// The destination path is params[0] + params[1], e.g. ".../priroza" +
					// "/prirozaLocalSqlite.sqlite".
					SdcardUtil.copyBigDataToSD(BootLoadActivity.this, params[0] + params[1], "prirozaLocalSqlite.sqlite");
					Log.i("ssss", "CopyLocalDataToSDTask1");
				} catch (IOException e) {
					result = "0";
					e.printStackTrace();
				}
			}
			return result;
			
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
		
	}
}
