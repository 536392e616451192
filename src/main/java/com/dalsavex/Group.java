/*
 * Plain holder read by ExpandListAdapter: getName and getNo fill the group row's two texts and
 * getItems supplies its children; Items stays null until setItems is called.
 */
package com.dalsavex;

import java.util.ArrayList;

/**
 * One category of the list: its name, its "N new" text and its entries.
 */
public class Group {
	private String Name;
	private String no;
	private ArrayList<Child> Items;
public String getName() {
	return Name;
}
public void setName(String name) {
	Name = name;
}
public String getNo() {
	return no;
}
public void setNo(String no) {
	this.no = no;
}
public ArrayList<Child> getItems() {
	return Items;
}
public void setItems(ArrayList<Child> items) {
	Items = items;
}

}
