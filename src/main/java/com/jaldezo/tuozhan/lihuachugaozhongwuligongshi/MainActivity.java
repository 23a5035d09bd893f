/*
 * Runs the reading screen for one data package. The left list holds top-level categories, the
 * right list holds the children of the current chain, and content appears in a text view or a
 * WebView, with a bottom strip of tabs for related items. The package comes from the intent extra
 * written by launch; without it the screen falls back to the root directory and a default icon.
 * Behaviour is split into named actions registered with ZLApplication and triggered by string key:
 * UserInit at startup, Noise on clicks, Change_UI before content changes, plus Back, fullscreen
 * and web display. The action objects receive this activity, whose state lives in public fields
 * such as currentChain, currentContent and DBFolder.
 */
package com.jaldezo.tuozhan.lihuachugaozhongwuligongshi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldezo.core.BackAction;
import com.jaldezo.core.ChangeFullScreenLayoutAction;
import com.jaldezo.core.ChangeUIAction;
import com.jaldezo.core.FullScreenGestureListener;
import com.jaldezo.core.LoadDataAction;
import com.jaldezo.core.NoiseAction;
import com.jaldezo.core.ShowWebViewContentAction;
import com.jaldezo.core.UserInitAction;
import com.jaldezo.core.ViewInitAction;
import com.jaldezo.core.ZLApplication;
import com.jaldezo.db.SqliteDBHelper;
import com.jaldezo.model.Category;
import com.jaldezo.model.CategoryFolder;
import com.jaldezo.model.Chain;
import com.jaldezo.model.Chapters;
import com.jaldezo.model.Content;
import com.jaldezo.util.MediaPlayerUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.geometerplus.fbreader.Paths;

public class MainActivity extends BaseActivity implements OnTouchListener {
	
	public ImageView iv_icon;
	public ListView lv_category;	
	public ListView lv_right;
	public CategoryAdapter categoryAdapter;			//最左侧分类适配器
	public ChildCategoryAdapter childCategoryAdapter;			//第一级别子分类适配器
	/**
	 * Entries are looked up by the position of a click in the left list.
	 */
	public ArrayList<Category> categorys = new ArrayList<Category>();
	/**
	 * Holds the tabs rebuilt by initBottomTextView. ExtraOnClickListener walks this list to reset
	 * every tab's colour before highlighting the clicked one.
	 */
	private ArrayList<TextView> buttomTextViews = new ArrayList<TextView>();
	/**
	 * Holds the result of SqliteDBHelper.getChildCategory. Its categorys list feeds both the
	 * right-hand list and the bottom tabs, so both must be updated from the same chain.
	 */
	public Chain currentChain = null;
	public Content currentContent = null;
	public CategoryFolder categoryFolder = null;		//当前操作的数据包
	/**
	 * Set from categoryFolder.filePath, or from Paths.RootDirectoryOption() when no folder was
	 * passed.
	 */
	public String DBFolder = null;						//当前操作的数据包文件夹路径
	
	public RelativeLayout layout_buttom;
	
	//大标题
	public TextView tv_appname;
	//webview页面
	public WebView webView_content;
	//文章标题
	public TextView tv_content_title;
	//文本内容
	public TextView tv_content;
	public ScrollView sv;
	
	public boolean isFullScreen = false;		//是否全屏
	
	//返回按钮
	public ImageButton imb_back;
	public ImageButton imb_fullscreen;		//全屏按钮
	public LinearLayout layout_hs;			//水平滚动容器
	public RelativeLayout layout_content_top;
	public RelativeLayout.LayoutParams fullscreen_original_layoutparams;
	
	private GestureDetector gd;
	
	public MediaPlayerUtil mediaPlayerUtil;
	private ZLApplication zlApplication;
	//标题的布局
	public RelativeLayout layout_left;
	/**
	 * The folder travels under the key "categoryFolder" and onCreate reads it back with
	 * getSerializableExtra, so CategoryFolder must stay Serializable and both key strings must
	 * match.
	 */
	public static void launch(Context context,CategoryFolder categoryFolder){
		Intent intent = new Intent(context,MainActivity.class);
		intent.putExtra("categoryFolder", categoryFolder);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
//					 1.去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
//					 2.设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// requestWindowFeature must be called before setContentView, or Android throws.
		setContentView(R.layout.layout_main);
//					 3.发现控件
//	大标题
		tv_appname = (TextView) findViewById(R.id.tv_appname);
//	知识分类listview
		lv_category = (ListView) findViewById(R.id.lv_category);
//	知识详细分类listview
		lv_right = (ListView) findViewById(R.id.lv_right);
//	webView页面
		webView_content = (WebView) findViewById(R.id.webView_content);
//	文章标题
		tv_content_title = (TextView) findViewById(R.id.tv_content_title);
//	图标
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
//	底部布局
		layout_buttom = (RelativeLayout) findViewById(R.id.layout_buttom);
		layout_content_top = (RelativeLayout) findViewById(R.id.layout_content_top);
//	标题的布局
		layout_left = (RelativeLayout) findViewById(R.id.layout_left);
//	返回按钮
		imb_back = (ImageButton) findViewById(R.id.imb_back);
//		全屏按钮
		imb_fullscreen = (ImageButton) findViewById(R.id.imb_fullscreen);
		// The WebView background is made transparent so the layout behind it shows through.
		webView_content.setBackgroundColor(Color.TRANSPARENT); 		//设置背景色为透明
//	水平线性布局
		layout_hs = (LinearLayout) findViewById(R.id.layout_hs);
//	文本内容
		tv_content = (TextView) findViewById(R.id.tv_content);
		sv = (ScrollView) findViewById(R.id.sv);
		
//					 4.设置数据
//						a.获取上个界面传递过来的数据
		Serializable serializable = getIntent().getSerializableExtra("categoryFolder");
		if(serializable!=null){
			categoryFolder = (CategoryFolder) serializable;
		}
		
		// With no extra, the layout's own title text is kept and only the icon and folder path are
		// set.
		if(categoryFolder==null){
			iv_icon.setBackgroundResource(R.drawable.wuligongshi);
			DBFolder = Paths.RootDirectoryOption();
		}else {
			iv_icon.setBackgroundResource(categoryFolder.resId);
			DBFolder = categoryFolder.filePath;
			tv_appname.setText(categoryFolder.fileName);
		}
//						b.设置适配器
		categoryAdapter = new CategoryAdapter(this);
		lv_category.setAdapter(categoryAdapter);
		// Created here but attached to lv_right only when a category with children is clicked.
		childCategoryAdapter = new ChildCategoryAdapter(this);
//						c.设置点击事件
		lv_category.setOnItemClickListener(categoryOnItemClickListener);
		lv_right.setOnItemClickListener(rightOnItemClickListener);
		
		imb_back.setOnClickListener(btnOnClickListener);
		imb_fullscreen.setOnClickListener(fullscreenOnClickListener);
		
		mediaPlayerUtil = new MediaPlayerUtil(this);
		
//		初始化数据操作对象
		new ZLApplication();
		// Actions are stored under string keys. Every runAction call below must use exactly the
		// same string, for example "ChangeFullScreenLayoutAction" and not a shorter form.
		zlApplication = ZLApplication.Instance();
		zlApplication.addAction("Back", new BackAction(this, zlApplication));
		zlApplication.addAction("Noise", new NoiseAction(this, zlApplication));
		zlApplication.addAction("ChangeFullScreenLayoutAction", new ChangeFullScreenLayoutAction(this, zlApplication));
		zlApplication.addAction("UserInit", new UserInitAction(this, zlApplication));
		zlApplication.addAction("LoadData", new LoadDataAction(this, zlApplication));
		zlApplication.addAction("Change_UI", new ChangeUIAction(this, zlApplication));
		zlApplication.addAction("ShowWebViewContent", new ShowWebViewContentAction(this, zlApplication));
		zlApplication.addAction("ViewInit", new ViewInitAction(this, zlApplication));
		// The detector is fed from onTouch, which is registered on both content views below.
		gd = new GestureDetector(this,new FullScreenGestureListener(zlApplication));

		tv_content.setOnTouchListener(this);
		webView_content.setOnTouchListener(this);
		// Runs last, so every view, adapter and action already exists when UserInit runs.
		zlApplication.runAction("UserInit");
	}
	
	//最左侧分类点击
	AdapterView.OnItemClickListener categoryOnItemClickListener = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long id) {
			// Order on every click: sound, list highlight, title, Change_UI with the category
			// type, then the data load chosen by type.
			zlApplication.runAction("Noise");
			categoryAdapter.setSelectedItem(position);
			Category category = categorys.get(position);
			
			tv_content_title.setText(category.name);
			
			zlApplication.runAction("Change_UI", category.type);
			
			switch (category.type) {
			
			case Category.ROOT:
			case Category.QUESTIONS:
			case Category.NODE_WITHOUT_DEC:
				// Clearing the chain and passing null to getChildCategory starts a new chain at
				// this top-level category instead of extending the previous path.
				currentChain = null;
				currentContent = null;
				currentChain = SqliteDBHelper.getChildCategory(category, currentChain);
				childCategoryAdapter.update(currentChain);
				lv_right.setAdapter(childCategoryAdapter);
				break;
			case Category.NODE_WITH_DEC:
				Content content = SqliteDBHelper.getContent(category.db_path, category.foreignKey);
				showContent(content);
				break;
			case Category.POEM:
			case Category.ONE_CHOICE:
			case Category.MULTI_CHOICE:
			case Category.RIGHT_OR_WRONG:
			case Category.FILL_BLANK:
			case Category.QUESTION_AND_ANSWER:
			case Category.OTHER_QUESTION:
				// Item types load a fresh chain, show their own content, and build tabs from the
				// chain's current category followed by its categorys.
				currentChain = SqliteDBHelper.getChildCategory(category,null);
				Content content2 = SqliteDBHelper.getContent(category.db_path, category.foreignKey);
				showContent(content2);
				initBottomTextView(currentChain.currentCategory,currentChain.categorys);
				break;
			default:
				break;
			}
		}
	};
	//全屏按钮
	OnClickListener fullscreenOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			zlApplication.runAction("Noise");
			zlApplication.runAction("ChangeFullScreenLayoutAction");
		}
	};
	//第一级别子分类点击
	AdapterView.OnItemClickListener rightOnItemClickListener = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long id) {
			zlApplication.runAction("Noise");
			
			// The position indexes currentChain.categorys because childCategoryAdapter was updated
			// from that same chain.
			Category category = currentChain.categorys.get(position);
			
			tv_content_title.setText(category.name);
			
			zlApplication.runAction("Change_UI", category.type);
			
			switch (category.type) {
			
			case Category.QUESTIONS:
			case Category.NODE_WITHOUT_DEC:
				currentContent = null;
				// Unlike the left list, the existing chain is passed in, so each click here goes
				// one level deeper along the current path.
				currentChain = SqliteDBHelper.getChildCategory(category, currentChain);
				childCategoryAdapter.update(currentChain);
				lv_right.setAdapter(childCategoryAdapter);
				break;
			case Category.NODE_WITH_DEC:
			case Category.POEM:
			case Category.ONE_CHOICE:
			case Category.MULTI_CHOICE:
			case Category.RIGHT_OR_WRONG:
			case Category.FILL_BLANK:
			case Category.QUESTION_AND_ANSWER:
			case Category.OTHER_QUESTION:
				// NODE_WITH_DEC is grouped with the item types here, so it also gets bottom tabs,
				// unlike in the left list.
				currentChain = SqliteDBHelper.getChildCategory(category,currentChain);
				Content content = SqliteDBHelper.getContent(category.db_path, category.foreignKey);
				showContent(content);
				initBottomTextView(currentChain.currentCategory,currentChain.categorys);
				break;
			default:
				break;
			}
		}
	};
	
	View.OnClickListener btnOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			zlApplication.runAction("Noise");
			switch (view.getId()) {
			case R.id.imb_back:
				zlApplication.runAction("Back");
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Builds the tab strip: an "原文" tab for the original category, then one tab per entry, with a
	 * separator after the first tab and between later tabs but not after the last. For two entries
	 * the strip is tab, line, tab, line, tab, which is five views, and buttomTextViews holds
	 * three. With no entries, the first tab is followed by a trailing line.
	 */
	private void initBottomTextView(Category original,ArrayList<Category> categorys){
		layout_hs.removeAllViews();
		buttomTextViews.clear();
		TextView textView = createTextView(original,"原文");
		layout_hs.addView(textView);
		buttomTextViews.add(textView);
		
		View split = createSplitView();
		// Each separator is 1 pixel wide and as tall as the strip.
		layout_hs.addView(split, new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		
		for(int i=0;i<categorys.size();i++){
			Category category = categorys.get(i);
			textView = createTextView(category,category.name);
			layout_hs.addView(textView);
			
			if(i!=categorys.size()-1){
				split = createSplitView();
				layout_hs.addView(split, new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			buttomTextViews.add(textView);
		}
	}
	//分隔线
	private View createSplitView(){
		View split = new View(this);
		split.setBackgroundResource(R.drawable.split_line);
		return split;
	}
	private TextView createTextView(Category category,String extra){
		//文字
		TextView textView = new TextView(this);
		textView.setText(extra);
		// Each tab gets its own listener bound to its own category, so a click loads that
		// category's content.
		textView.setOnClickListener(new ExtraOnClickListener(category));
		//字体颜色
		textView.setTextColor(0xFFD26E4B);
		textView.setTextSize(20);
		textView.setPadding(6, 5, 6, 5);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}

	/**
	 * Handles a tab click: it resets every tab to the normal colour, highlights the clicked one,
	 * switches the UI for the category type, and loads and shows its content.
	 */
	class ExtraOnClickListener implements android.view.View.OnClickListener{

		private Category category;
		
		public ExtraOnClickListener(Category category){
			this.category = category;
		}
		
		@Override
		public void onClick(View view) {
			mediaPlayerUtil.noise();
			for(int i=0;i<buttomTextViews.size();i++){
				buttomTextViews.get(i).setTextColor(0xFFD26E4B);
			}
			if(view instanceof TextView){
				((TextView)view).setTextColor(0xFFFF781E);
			}
			zlApplication.runAction("Change_UI", category.type);
			Content content = SqliteDBHelper.getContent(category.db_path, category.foreignKey);
			showContent(content);
		}
	}

	/**
	 * Null content is ignored. ONLY_WORD decodes the body bytes as UTF-8 into tv_content; with a
	 * null body, currentContent keeps its old value but the scroll view is still shown.
	 * WITH_PICTURE wraps the body and pictures in a Chapters object tagged gb2312 and hands it to
	 * the ShowWebViewContent action. Any other bodyType shows nothing.
	 */
	private void showContent(Content content) {
		if(content!=null){
			try {
				switch (content.bodyType) {
//				1.	纯文本内容
				case Content.ONLY_WORD:
					if(content.body!=null){
						currentContent = content;
						tv_content.setText(new String(content.body,"utf-8"));
					}
					sv.setVisibility(View.VISIBLE);
					break;
//				2.	html内容 以及图片
				case Content.WITH_PICTURE:
					currentContent = content;
					Chapters chapters = new Chapters();
					chapters.fileBody = content.body;
					chapters.language = "gb2312";
					chapters.pictures = content.pictures;
					webView_content.setVisibility(View.VISIBLE);
					zlApplication.runAction("ShowWebViewContent", chapters);
					break;
				default:
					break;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	// 物理返回键的回调
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key is consumed by returning true and routed to the Back action instead of the
		// default behaviour. All other keys go to the superclass.
		boolean returnBoolean = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			zlApplication.runAction("Back");
		} else {
			returnBoolean = super.onKeyDown(keyCode, event);
		}
		return returnBoolean;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// A touch on the content views counts as handled only when the gesture detector reports it
		// as consumed.
		return gd.onTouchEvent(arg1);
	}
	
}
