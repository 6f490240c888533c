/*
 * Builds image URLs of the form prefix/pattern/picsrc; for example, prefix "P", UserLogo and
 * "a.jpg" give "P/userlogo/a.jpg".
 */
package com.belnonex.gameguider.helpers;

import com.belnonex.gameguider.model.Pic;

public class PicPattern {
	public static String UserLogo="userlogo";
	public static String ArticleListTop="articlelisttop";
	
	public static String displayUrl(Pic pic,String pattern){
		return pic.getPrefix()+"/"+pattern+"/"+pic.getPicsrc();
	}
}
