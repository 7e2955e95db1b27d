/*
 * Stores the blog connection settings (server URL, username, password, blog ID) in the current
 * user's Preferences node for this class's package; each getter reads its key with "NULL" as the
 * default, and each setter writes immediately.
 */
package com.jalridex.jblog;

import java.util.prefs.Preferences;

public class UserPrefs {

		/**
		 * The node is picked by the runtime class's package; setPrefs can swap it for all later
		 * reads and writes.
		 */
		private Preferences prefs=Preferences.userNodeForPackage(getClass());
		private String ServerURL;
		private String Username;
		private String Password;
		private String blogID;
		
		public String getBlogID() {
			
			
			
			return prefs.get("blogID", "NULL");
		}
		public void setBlogID(String blogID) {
			this.blogID = blogID;
			prefs.put("blogID", blogID);
		}
		public String getPassword() {

			return prefs.get("password", "NULL");
		}
		public void setPassword(String password) {
			Password = password;
			prefs.put("password", password);

			
		}
		public Preferences getPrefs() {
			return prefs;
		}
		public void setPrefs(Preferences prefs) {
			this.prefs = prefs;
		}
		public String getServerURL() {
			
			
			return prefs.get("serverURL", "NULL");
		}
		public void setServerURL(String serverURL) {
			ServerURL = serverURL;
			prefs.put("serverURL", serverURL);
		}
		public String getUsername() {
			return prefs.get("username", "NULL");
		}
		public void setUsername(String username) {
			Username = username;
			prefs.put("username", username);
		}


	}
