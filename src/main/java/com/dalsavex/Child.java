/*
 * Holds five text values for one list entry (newMark, Name, content, tenderId, daysLeft) behind
 * plain getters and setters, with no checks, so null or empty strings are stored as given.
 */
package com.dalsavex;

public class Child{
	private String newMark;
	private String Name;
	private String CONTENT;
	private String tenderId;
	private String daysLeft;
public String getNewMark() {
	return newMark;
}
public void setNewMark(String newMark) {
	this.newMark = newMark;
}
public String getName() {
	return Name;
}
public void setName(String name) {
	Name = name;
}
public String getcontent() {
	return CONTENT;
}
public void setcontent(String cONTENT) {
	CONTENT = cONTENT;
}
public void setDaysLeft(String daysLeft) {
	this.daysLeft = daysLeft;
	
}
public String getDaysLeft(){
	return daysLeft;
	
}
public void setTenderId(String tenderId) {
	this.tenderId =tenderId;
	
}
public String getTenderId(){
	return tenderId;
	
}

}
