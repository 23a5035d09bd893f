/*
 * One level of category navigation, linked to the levels before and after it.
 */
package com.jaldezo.model;

import java.util.ArrayList;

public class Chain {
	public Chain prev = null;
	public Chain next = null;
	public Category currentCategory = null;
	public ArrayList<Category> categorys = new ArrayList<Category>();
}
