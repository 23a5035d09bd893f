/*
 * Shows a swipeable gallery of the data-package folders and opens the chosen one in MainActivity.
 * init builds a fixed list of two CategoryFolder entries, each pointing to a folder under
 * Paths.RootDirectoryOption(), and looks up its drawable by name. DBFolderAdapter draws each entry
 * as an image. The gallery and the arrow buttons all share the categoryFolders list and use
 * adapter positions as indexes into it. Selecting an item shows its file name, tapping it launches
 * MainActivity, and the arrow buttons move the selection one step.
 */
package com.jaldezo.tuozhan.lihuachugaozhongwuligongshi;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldezo.model.CategoryFolder;

import java.io.File;
import java.util.ArrayList;

import org.geometerplus.fbreader.Paths;

/**
 * 数据包页面
 * 显示所有的数据包
 * */
public class DBFolderActivity extends BaseActivity {

	private TextView tv_appname;		//大标题文本
	private ImageButton btn_toleft;		//向左按钮
	private ImageButton btn_toright;	//向右按钮
	private Gallery main_gallery;		//数据包图片画廊
	private TextView tv_filename;		//对应的文件名称
	private ImageButton imb_exit;		//退出按钮
	private DBFolderAdapter dbFolderAdapter;
	/**
	 * Shared by the adapter and every listener, which all index it by gallery position. It is
	 * filled in init only after the adapter is attached.
	 */
	private ArrayList<CategoryFolder> categoryFolders = new ArrayList<CategoryFolder>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//1.设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//2.设置内容
		setContentView(R.layout.layout_dbfolder);
		//3.发现控件
		tv_appname = (TextView) findViewById(R.id.tv_appname);
		btn_toleft = (ImageButton) findViewById(R.id.btn_toleft);
		btn_toright = (ImageButton) findViewById(R.id.btn_toright);
		main_gallery = (Gallery) findViewById(R.id.main_gallery);
		tv_filename = (TextView) findViewById(R.id.tv_filename);
		imb_exit = (ImageButton) findViewById(R.id.imb_exit);
		
		//4.设置数据
		tv_appname.setText(R.string.app_name);
		main_gallery.setOnItemClickListener(mainGalleryOnItemClickListener);
		main_gallery.setOnItemSelectedListener(mainGalleryOnItemSelectedListener);
		btn_toleft.setOnClickListener(toLeftOnClickListener);
		btn_toright.setOnClickListener(toRightOnClickListener);
		imb_exit.setOnClickListener(exitOnClickListener);
		// The adapter is attached while categoryFolders is still empty. init fills it and then
		// calls notifyDataSetChanged so the gallery redraws.
		dbFolderAdapter = new DBFolderAdapter(this);
		main_gallery.setAdapter(dbFolderAdapter);
		
		init();
	}
	
	private void init(){
		Resources res = getResources();
		String defType="drawable";
		String defPackge=getPackageName();
		
		CategoryFolder sentenceFolder = new CategoryFolder();
		sentenceFolder.fileName = "句子知识";
		// Each folder path is the root directory plus the separator plus the display name, so the
		// on-disk folder name must equal fileName exactly.
		sentenceFolder.filePath = Paths.RootDirectoryOption()+File.separator+sentenceFolder.fileName;
		sentenceFolder.resName = "juzizhishi";
		categoryFolders.add(sentenceFolder);
		
		CategoryFolder punctuationFolder = new CategoryFolder();
		punctuationFolder.fileName = "标点符号";
		punctuationFolder.filePath = Paths.RootDirectoryOption()+File.separator+punctuationFolder.fileName;
		punctuationFolder.resName = "biaodianfuhao";
		categoryFolders.add(punctuationFolder);
		
		for(int i=0;i<categoryFolders.size();i++){
			CategoryFolder temp = categoryFolders.get(i);
			// getIdentifier returns 0 when no drawable of that name exists in this package. The
			// adapter would then set a background resource of 0.
			temp.resId = res.getIdentifier(temp.resName.toLowerCase(), defType, defPackge);
		}
		
		dbFolderAdapter.notifyDataSetChanged();
	}
	
	//退出按钮
	OnClickListener exitOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
	//数据包图片的选中监听器
	OnItemSelectedListener mainGalleryOnItemSelectedListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// The position can index categoryFolders directly because the adapter's items are
			// exactly this list in order.
			CategoryFolder categoryFolder =categoryFolders.get(position);
			tv_filename.setText(categoryFolder.fileName);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	//数据包点击
	OnItemClickListener mainGalleryOnItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			CategoryFolder categoryFolder =categoryFolders.get(position);
			// Hands the whole folder object to MainActivity, which reads its filePath, resId and
			// fileName.
			MainActivity.launch(DBFolderActivity.this,categoryFolder);
		}
	};
	
	OnClickListener toLeftOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// getSelectedItemId returns the adapter's getItemId, which is the position itself, so
			// the cast yields a list index. For example, with index 1 selected this selects 0; at
			// index 0 nothing happens.
			int position = (int)main_gallery.getSelectedItemId();
			if(position>0){
				main_gallery.setSelection((int)main_gallery.getSelectedItemId()-1);
			}
		}
	};
	
	OnClickListener toRightOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int position = (int)main_gallery.getSelectedItemId();
			// With the two folders built in init, size()-1 is 1, so index 0 moves to 1 and index 1
			// stays put.
			if(position<categoryFolders.size()-1){
				main_gallery.setSelection((int)main_gallery.getSelectedItemId()+1);
			}
		}
	};
	
	
	//数据包适配器
	private class DBFolderAdapter extends BaseAdapter{

		private LayoutInflater layoutInflater;
		
		public DBFolderAdapter(Context context){
			layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return categoryFolders.size();
		}

		@Override
		public Object getItem(int position) {
			return categoryFolders.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position. The arrow listeners rely on this when they treat
			// getSelectedItemId as an index.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CategoryFolder categoryFolder = categoryFolders.get(position);
			// A new ImageView is built on every call and convertView is not reused. The image is
			// set as a background, so it takes the size the gallery gives the view.
			ImageView image = new ImageView(DBFolderActivity.this);
			image.setBackgroundResource(categoryFolder.resId);
			return image;
		}
		
	}
}
