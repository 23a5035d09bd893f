/*
 * Stand-in for the Dianle points SDK, which is not rebuilt here. It answers unpaid: the balance,
 * kept in the preferences named BALANCE_STORE, is 0 until a test itself writes it; nothing in the
 * app sets it. The offer wall does nothing.
 */
package com.dlnetwork;

import android.content.Context;
import android.content.SharedPreferences;

public class Dianle {
	public static final String BALANCE_STORE = "dianle_points";
	public static final String BALANCE = "totalMoney";
	private static Context context;

	public static void initDianleContext(Context appContext, String appId) {
		context = appContext.getApplicationContext();
	}

	public static void showOffers() {
	}

	private static SharedPreferences balance() {
		return context.getSharedPreferences(BALANCE_STORE, Context.MODE_PRIVATE);
	}

	public static void getTotalMoney(GetTotalMoneyListener listener) {
		listener.getTotalMoneySuccessed("", balance().getLong(BALANCE, 0));
	}

	public static void spendMoney(long amount, SpendMoneyListener listener) {
		long totalMoney = balance().getLong(BALANCE, 0);
		if (totalMoney < amount) {
			listener.spendMoneyFailed("not enough points");
			return;
		}
		balance().edit().putLong(BALANCE, totalMoney - amount).commit();
		listener.spendMoneySuccess(totalMoney - amount);
	}
}
