/*
 * Stand-in for the Dianle points SDK's spending listener, which is not rebuilt here.
 */
package com.dlnetwork;

public interface SpendMoneyListener {
	void spendMoneySuccess(long remainingMoney);

	void spendMoneyFailed(String message);
}
