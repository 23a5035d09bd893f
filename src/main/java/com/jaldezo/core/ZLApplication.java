package com.jaldezo.core;

import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.MainActivity;

import java.util.HashMap;

/**
 * Runs the screen's actions by name. The instance constructed last is the one Instance() returns.
 */
public class ZLApplication {
	private static ZLApplication instance;
	private HashMap<String, ZLAction> actions = new HashMap<String, ZLAction>();

	public ZLApplication() {
		// Each new instance replaces the static one, so Instance() gives null until the first
		// construction.
		instance = this;
	}

	public static ZLApplication Instance() {
		return instance;
	}

	public void addAction(String name, ZLAction action) {
		// Adding a second action under the same name replaces the first.
		actions.put(name, action);
	}

	/**
	 * A name that no action was added under does nothing.
	 */
	public void runAction(String name, Object... params) {
		ZLAction action = actions.get(name);
		if (action != null) {
			// Runs synchronously on the caller's thread, so one action can run others by name in a
			// set order.
			action.run(params);
		}
	}

	/**
	 * An action on the main screen.
	 */
	public static abstract class ZLAction {
		protected MainActivity activity;
		protected ZLApplication application;

		public ZLAction(MainActivity activity, ZLApplication application) {
			this.activity = activity;
			this.application = application;
		}

		protected abstract void run(Object... params);
	}
}
