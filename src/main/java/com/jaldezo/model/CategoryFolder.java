/*
 * Serializable holder pairing a resource id and name with a file path and file name.
 */
package com.jaldezo.model;

import java.io.Serializable;

public class CategoryFolder implements Serializable{
	private static final long serialVersionUID = 3212315626270029035L;
	public int resId;
	public String resName;
	public String filePath;
	public String fileName;
}
