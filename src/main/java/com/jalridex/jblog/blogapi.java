/*
 * Calls a blog server over XML-RPC with the URL, user, password and blog id read from a new
 * UserPrefs on every call, so changed preferences apply at once. Each public method sends its
 * request through execute and catches any failure. It prints the failure and returns what it has
 * collected instead of throwing.
 */
package com.jalridex.jblog;

import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

public class blogapi {

	private static blogapi singletonObject;

	public static blogapi dameAblogapi() {
		if (singletonObject == null) singletonObject = new blogapi();
		return singletonObject;
	}

	/**
	 * A new client is built per call, so each request goes to the server URL stored at that
	 * moment.
	 */
	private Object execute(UserPrefs prefs, String method, Object[] params) throws Exception {
		XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
		config.setServerURL(new URL(prefs.getServerURL()));
		XmlRpcClient client = new XmlRpcClient();
		client.setConfig(config);
		return client.execute(method, params);
	}

	public Vector getUserBlogs() {
		Vector blogs = new Vector();
		UserPrefs prefs = new UserPrefs();
		try {
			// Keeps only the blogid from each returned struct.
			Object[] result = (Object[]) execute(prefs, "blogger.getUsersBlogs", new Object[] {"jblog", prefs.getUsername(), prefs.getPassword()});
			for (int i = 0; i < result.length; i++)
				blogs.add(((Map) result[i]).get("blogid"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blogs;
	}

	public Vector getRecentPosts(int number) {
		Vector posts = new Vector();
		UserPrefs prefs = new UserPrefs();
		try {
			Object[] result = (Object[]) execute(prefs, "metaWeblog.getRecentPosts", new Object[] {prefs.getBlogID(), prefs.getUsername(), prefs.getPassword(), number});
			for (int i = 0; i < result.length; i++) {
				Map struct = (Map) result[i];
				BlogPost post = new BlogPost();
				// String.valueOf turns a missing key into the text null rather than failing.
				post.setPostid(String.valueOf(struct.get("postid")));
				post.setTitle(String.valueOf(struct.get("title")));
				post.setDateCreated(String.valueOf(struct.get("dateCreated")));
				post.setContent(String.valueOf(struct.get("description")));
				posts.add(post);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return posts;
	}

	public void post(String title, String body) {
		UserPrefs prefs = new UserPrefs();
		Hashtable struct = new Hashtable();
		struct.put("title", title);
		struct.put("description", body);
		try {
			// The final true is the metaWeblog publish flag, asking the server to publish the post
			// rather than keep it as a draft.
			execute(prefs, "metaWeblog.newPost", new Object[] {prefs.getBlogID(), prefs.getUsername(), prefs.getPassword(), struct, true});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
