/*
 * Defines integer database-kind codes and fixes which one is selected.
 */
package org.geometerplus.fbreader;

public class DBKind {

    public static final int LOOP      = 1;
    public static final int ONLY      = 2;

    /**
     * Compile-time constant, so code using it must be recompiled after changes.
     */
    public static final int DB_KIND = ONLY;
}
