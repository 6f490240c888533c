/*
 * Collects the src values of all img tags in an HTML fragment, in document order.
 */
package com.belnonex.gameguider.helpers;

import android.text.TextUtils;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class JsoupParseHelper {
	public static ArrayList<String> getImgs(String htm){
		ArrayList<String > imgs=new ArrayList<String >();
		Elements es=Jsoup.parse(htm).getElementsByTag("img");
		for (Element element : es) {
			String url=element.attr("src");
			// Removes double quotes, backslashes and every space, so \"a b.png\" becomes "ab.png";
			// a missing src gives "", and empty results are dropped.
			url=url.replaceAll("\"", "").replace('\\', ' ').replaceAll(" ", "");
			if(!TextUtils.isEmpty(url)) imgs.add(url);
		}
		return imgs;
	}
}
