/*
 * Base screen that adds error reporting, online parameters, feedback, update checks and a points
 * SDK to each activity that extends it. onResume reads the online parameter isFree; when it is
 * "true" and no flag is stored yet, it saves "false" in the isFree preferences file. On every
 * resume it then asks for the points balance. If the stored flag is "false" and the balance is
 * under 40, it posts message 0 to adHandler, whose dialog offers the offer wall or closes the
 * activity.
 */
package com.jaldezo.tuozhan.lihuachugaozhongwuligongshi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.cxdgtyret.ytrefde.MainManager;
import com.dlnetwork.Dianle;
import com.dlnetwork.GetTotalMoneyListener;
import com.dlnetwork.SpendMoneyListener;
import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;
import com.mobclick.android.UmengUpdateListener;

public class BaseActivity extends Activity {

	/**
	 * Runs before any onResume, so Dianle and MainManager are set up before onResume calls into
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		initUmeng();

		// 初始化Dianle SDK
		Dianle.initDianleContext(this, "YOUR_APP_ID");
		MainManager.init(this, "YOUR_APP_ID", "dianjoy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes this activity and consumes the key instead of using the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// 设置自定义Activity名字
		MainManager.setCustomActivity("com.sun.service.MyActivity");
		// 设置自定义Service名字
		MainManager.setCustomService("com.sun.service.MyService");
		// 设置自定义Receiver名字
		MainManager.setCustomReceiver("com.sun.service.MyReceiver");
		MobclickAgent.onResume(this);
		MobclickAgent.updateOnlineConfig(this);
		String isFreeStr = MobclickAgent.getConfigParams(this, PARAM_FREE);
		Log.e("isFreeStr", "isFreeStr:" + isFreeStr);
		MainManager.getPushAD(this);
		// The flag is written only while it is unset (read back as the string "null"), so it stays
		// "false" even if the online value later changes.
		if (isFreeStr.equals("true") && getIsFree().equals("null")) {
			putIsFreeFalse();
		}
		// The callback posts to adHandler, which was created with the activity, so the dialog is
		// built on that thread's looper rather than on whatever thread the SDK calls back on.
		Dianle.getTotalMoney(new GetTotalMoneyListener() {

			@Override
			public void getTotalMoneySuccessed(String message, long totalMoney) {
				// With the flag at "false", a balance of 39 shows the dialog and a balance of 40
				// doesn't; an unset flag never shows it.
				if (getIsFree().equals("false") && totalMoney < 40) {
					adHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void getTotalMoneyFailed(String message) {
			}
		});
		// When the online parameter clear is "true", every resume spends 40 points, the same
		// figure the balance check uses; success and failure are both ignored.
		if (MobclickAgent.getConfigParams(this, "clear").equals("true")) {
			Dianle.spendMoney(40, new SpendMoneyListener() {

				@Override
				public void spendMoneySuccess(long remainingMoney) {
				}

				@Override
				public void spendMoneyFailed(String message) {
				}

			});
		}
		super.onResume();
	}

	private void putMoney(long money) {
		SharedPreferences userInfo = getSharedPreferences(PARAM_FREE,
				Context.MODE_PRIVATE);
		userInfo.edit().putInt(Param_Money, (int) money).commit();
	}

	private String Param_Money = "money";

	private int getMoney() {
		SharedPreferences userInfo = getSharedPreferences(PARAM_FREE,
				Context.MODE_PRIVATE);
		return userInfo.getInt(Param_Money, 0);
	}

	private void putIsFreeFalse() {
		SharedPreferences userInfo = getSharedPreferences(PARAM_FREE,
				Context.MODE_PRIVATE);
		userInfo.edit().putString(isFree, "false").commit();
	}

	/**
	 * Used as the preference key, so the flag is stored under the key "false".
	 */
	private String isFree = "false";

	/**
	 * Returns the string "null", not a null reference, when the key was never written.
	 */
	private String getIsFree() {
		SharedPreferences userInfo = getSharedPreferences(PARAM_FREE,
				Context.MODE_PRIVATE);
		return userInfo.getString(isFree, "null");
	}

	/**
	 * Names both the online parameter read in onResume and the preferences file used by the
	 * helpers above.
	 */
	private String PARAM_FREE = "isFree";
	Handler adHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				final AlertDialog.Builder b = new AlertDialog.Builder(
						BaseActivity.this)
						.setTitle(getString(R.string.title))
						.setMessage(getString(R.string.msg));
				b.setPositiveButton(getString(R.string.jifen),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								// 调用方法会自动打开Offer墙
								Dianle.showOffers();
							}
						});
				// The neutral and negative buttons share the quit label, but only the negative one
				// finishes the activity.
				b.setNeutralButton(getString(R.string.quit),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Toast.makeText(BaseActivity.this,
										"功能暂时未完善，请获取积分进行解锁。", Toast.LENGTH_SHORT)
										.show();
								// A dialog button dismisses the dialog, so after the toast this
								// builds and shows a fresh dialog from the same builder.
								b.show();
							}
						});
				b.setNegativeButton(getString(R.string.quit),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								finish();
							}
						});
				b.show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "意见反馈");
		return true;
	}

	/**
	 * Any id other than 0 returns false, leaving the item unhandled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case 0:
			UMFeedbackService.openUmengFeedbackSDK(this);
			result = true;
			break;
		}
		return result;
	}

	private void initUmeng() {
		MobclickAgent.onError(this);
		MobclickAgent.updateOnlineConfig(this);

		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.NotificationBar);

		MobclickAgent.update(this);
		// 非Wifi网络下也进行更新
		MobclickAgent.setUpdateOnlyWifi(false);
		// 设置更新对话框监听
		MobclickAgent.setUpdateListener(new UmengUpdateListener() {

			@Override
			public void onUpdateReturned(int updateStatus) {

				switch (updateStatus) {
				default:
					break;
				}

			}
		});
	}
}
