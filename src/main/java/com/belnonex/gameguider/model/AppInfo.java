/*
 * One game's data as read, with getters only. It also derives the names of its package file from
 * gid and versioncode.
 */
package com.belnonex.gameguider.model;

/**
 * A game; the download file name under the download folder is computed from gid and versioncode.
 */
public class AppInfo extends BaseModel {
	private int gid;
	private String name;
	private String description;
	private String theme;
	private float size;
	private String packagename;
	private int versioncode;
	private String androidurl;
	private Pic logopic;
	private Pic backgroundpic;

	public int getGid() {
		return gid;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getTheme() {
		return theme;
	}

	public float getSize() {
		return size;
	}

	public String getPackagename() {
		return packagename;
	}

	public int getVersioncode() {
		return versioncode;
	}

	public String getAndroidurl() {
		return androidurl;
	}

	public Pic getLogopic() {
		return logopic;
	}

	public Pic getBackgroundpic() {
		return backgroundpic;
	}

	/**
	 * gid 12 with versioncode 3 gives "12_3.apk", so each version of a game gets its own file
	 * name.
	 */
	public String getFileName() {
		return gid + "_" + versioncode + ".apk";
	}

	/**
	 * The final name plus ".tmp", for example "12_3.apk.tmp", so this file never has the same name
	 * as the finished one.
	 */
	public String getTmpFileName() {
		return getFileName() + ".tmp";
	}

}
