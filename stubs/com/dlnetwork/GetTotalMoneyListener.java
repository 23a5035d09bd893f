/*
 * Stand-in for the Dianle points SDK's balance listener, which is not rebuilt here.
 */
package com.dlnetwork;

public interface GetTotalMoneyListener {
	void getTotalMoneySuccessed(String message, long totalMoney);

	void getTotalMoneyFailed(String message);
}
