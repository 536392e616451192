package com.dalsavex;

/**
 * A plain holder for one entry. Every field starts null and is returned exactly as set, with no
 * checks.
 */
public class Child{
	private String DATE;
	private String Name;
	private String CONTENT;
	private String publisher;
	private String note;
public String getdate() {
	return DATE;
}
public void setdate(String dATE) {
	DATE = dATE;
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
public void setne(String note) {
	this.note = note;
	
}
public String getne(){
	return note;
	
}
public void setpb(String publisher) {
	this.publisher =publisher;
	
}
public String getpb(){
	return publisher;
	
}

}
