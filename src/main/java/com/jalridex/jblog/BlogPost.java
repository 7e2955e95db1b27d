/*
 * Holds one blog entry's id, title, creation date and body as strings. blogapi fills a new
 * instance for each post it reads, while getSingletonObject creates one shared instance on its
 * first call and returns that same instance afterwards.
 */
package com.jalridex.jblog;

public class BlogPost {

	private static BlogPost singletonObject;
	private String postid;
	private String title;
	private String dateCreated;
	private String content;

	public static BlogPost getSingletonObject() {
		if (singletonObject == null) singletonObject = new BlogPost();
		return singletonObject;
	}
	public String getPostid() {
		return postid;
	}
	public void setPostid(String postid) {
		this.postid = postid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDateCreated() {
		return dateCreated;
	}
	public void setDateCreated(String dateCreated) {
		this.dateCreated = dateCreated;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
