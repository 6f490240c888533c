/*
 * Keeps the app's local SQLite records behind one shared instance: search history, collected
 * articles, images queued for download, read marks, "useful" clicks and in-progress file
 * downloads. Each public method pairs one openDatabase call with one closeDatabase call on the
 * shared DatabaseManager, runs raw SQL with bound arguments, and closes its cursor before closing
 * the database. The add methods first check whether a matching row exists and then either insert a
 * new row or refresh the existing one. Collections are soft-deleted through the iscollect flag, so
 * reads of collected rows filter on iscollect=1.
 */
package com.belnonex.gameguider.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belnonex.gameguider.helpers.DatabaseManager;
import com.belnonex.gameguider.helpers.SQLiteDBHelper;
import com.belnonex.gameguider.model.Collection;
import com.belnonex.gameguider.model.ContentDetail;
import com.belnonex.gameguider.model.Pic;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBProvider {

	/**
	 * Lazily created single instance; dbManager is set up alongside it and is shared by every
	 * method.
	 */
	private static DBProvider dbProvider;
	private static DatabaseManager dbManager;
	private DBProvider() {

	}

	/**
	 * Only the first call uses the context, to build the helper and initialize DatabaseManager.
	 * Later calls return the existing instance and ignore their argument. Call this before any
	 * other method, since they all dereference dbManager.
	 */
	public static DBProvider getinstance(Context context) {
		if (dbProvider == null) {
			dbProvider = new DBProvider();
			SQLiteDBHelper helper = new SQLiteDBHelper(context);
			DatabaseManager.initializeInstance(helper);
			dbManager = DatabaseManager.getInstance();
		}
		return dbProvider;
	}
	public void addSearchHistoryContent(String content) {
		boolean isexit = false;
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor cursor = db.rawQuery(
				"select * from searchhistory where content=?", new String[] { content });
		// Loops over the whole cursor just to learn whether any row matched. The flag ends up true
		// when there are one or more matches.
		while (cursor.moveToNext()) {
			isexit = true;
		}
		cursor.close();
		// A new row gets no time value here, so its time is whatever the table default gives.
		// Repeating a search goes through updateSearchHistoryContent and stamps the current time.
		if (!isexit) {// 不存在该记录
			db.execSQL(
					"insert into searchhistory(content) values(?) ",
					new Object[] { content });
		} else {
			// Runs its own openDatabase/closeDatabase pair while this method's pair is still open,
			// so the calls nest.
			updateSearchHistoryContent(content);
		}
		dbManager.closeDatabase();
	}
	
	public void updateSearchHistoryContent(String content) {
		SQLiteDatabase db = dbManager.openDatabase();
		db.execSQL(
				"update searchhistory set time=? where content=? ",
				new Object[] { System.currentTimeMillis(), content });
		dbManager.closeDatabase();
	}

	public void deleteSearchHistoryContent(String content) {
		SQLiteDatabase db = dbManager.openDatabase();
		db.execSQL("DELETE FROM searchhistory WHERE content =?  ",
				new Object[] { content });
		dbManager.closeDatabase();
	}

	
	public void deleteAllSearchHistoryContent() {
		SQLiteDatabase db = dbManager.openDatabase();
		// Clears the whole table.
		db.execSQL("DELETE FROM searchhistory", new Object[] {  });
		dbManager.closeDatabase();
	}
	
	
	public List<String> getAllSearchHistory(String contK) {
		  List<String> list=new ArrayList<String>();
		SQLiteDatabase database = dbManager.openDatabase();
		// Builds a prefix pattern, for example "ab" becomes "ab%". Results are oldest first and
		// capped at 10 rows before the Java filter runs.
		Cursor cursor = database.rawQuery(
				"select * from searchhistory where content like ? order by time asc limit 0,10", new String[] { contK + "%" });// 按时间顺序查询前缀匹配的搜索记录，最多10条

		while (cursor.moveToNext()) {
			
			String tempS = "" + cursor.getString(cursor
					.getColumnIndex("content"));

			if (!TextUtils.isEmpty(contK)) {
				
				// SQLite's LIKE ignores ASCII case, but startsWith does not. For prefix "ab", a
				// stored "ABc" passes the query and is dropped here, so fewer than 10 entries can
				// come back.
				if(!TextUtils.isEmpty(tempS)&&tempS.startsWith(contK)){
				
				list.add(tempS);
				}
			}else{
				list.add(tempS);
			}
		}
		cursor.close();
		dbManager.closeDatabase();
		return list;
	}

	
	/**
	 * A row counts as collected only with iscollect=1. If a row for the aid exists, collected or
	 * cancelled, it is refreshed and collected again instead of inserted. The update path does not
	 * write the content column, so the stored content keeps its first value.
	 */
	public void addCollect(ContentDetail article) {
		boolean isexit = false;
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor cursor = db.rawQuery(
				"select * from collect where aid=?",
				new String[] { article.getAid()+"" });
		while (cursor.moveToNext()) {
			isexit = true;
		}
		cursor.close();

		if (!isexit) {// 不存在收藏
			db.execSQL(
					"insert into collect(aid,category,createtime,title,usefulcnt,unusefulcnt,viewcnt,type,iscollect,picsrc,prefix,content,time) values(?,?,?,?,?,?,?,?,?,?,?,?,?) ",
					new Object[] { article.getAid()+"", article.getCategory(),  article.getCreatetime(),article.getTitle(), article.getUsefulcnt(),  article.getUnusefulcnt(),  article.getViewcnt(),  article.getType(), 1,article.getPicsrc().getPicsrc(),article.getPicsrc().getPrefix(),article.getContent(),System.currentTimeMillis()});
		} else {
			updateCollection(article);
		}
		dbManager.closeDatabase();
	}

	
	
	
	/**
	 * Only clears the flag and keeps the row, so a later addCollect takes the update path and sets
	 * iscollect back to 1.
	 */
	public void cancleCollection(String aid) {
		SQLiteDatabase db = dbManager.openDatabase();
		db.execSQL("update collect set iscollect=? where aid=? ", new Object[] {
				0, aid });
		dbManager.closeDatabase();
	}
	
	/**
	 * 收藏更新
	 * 
	 * @param article
	 */
	public void updateCollection(ContentDetail article) {
		SQLiteDatabase db = dbManager.openDatabase();
		// Also sets iscollect=1 and refreshes time, which moves the entry to the top of
		// getAllCollections.
		db.execSQL(
				"update collect set category=?,createtime=?,title=?,usefulcnt=?,unusefulcnt=?,viewcnt=?,type=?,picsrc=?,prefix=?,iscollect=?,time=? where aid=? ",
				new Object[] {  article.getCategory(),  article.getCreatetime(),article.getTitle(), article.getUsefulcnt(),  article.getUnusefulcnt(),  article.getViewcnt(),  article.getType(),   article.getPicsrc().getPicsrc(),article.getPicsrc().getPrefix(), 1,System.currentTimeMillis(),  article.getAid() });
		dbManager.closeDatabase();
	}

	
	/**
	 * 查找是否已经存在这个收藏
	 * 
	 * @param aid
	 * @return
	 */
	public boolean findCollection(String aid) {
		boolean isexit = false;
		SQLiteDatabase db = dbManager.openDatabase();
		// Cancelled rows (iscollect=0) do not count, so this returns false for them even though a
		// row exists.
		Cursor cursor = db.rawQuery(
				"select * from collect where aid=? and iscollect=1",
				new String[] { aid });
		while (cursor.moveToNext()) {
			isexit = true;
		}
		cursor.close();
		dbManager.closeDatabase();
		return isexit;
	}

	/**
	 * Returns null when no collected row matches. If several rows match, the last one read wins.
	 * Unlike getAllCollections, this also fills in content.
	 */
	public ContentDetail getContentDetail(String aid) {
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor cursor = db.rawQuery(
				"select * from collect where aid=? and iscollect=1 ", new String[] { aid });
		ContentDetail contentDetail=null;
		while (cursor.moveToNext()) {
		
			 contentDetail=new ContentDetail();
			contentDetail.setAid(cursor.getString(cursor.getColumnIndex("aid")));
			contentDetail.setCategory(cursor.getString(cursor.getColumnIndex("category")));
			contentDetail.setCreatetime(cursor.getString(cursor.getColumnIndex("createtime")));
			contentDetail.setContent(cursor.getString(cursor.getColumnIndex("content")));
			Pic pic=new Pic();
			 pic.setPicsrc(cursor.getString(cursor.getColumnIndex("picsrc")));
			 pic.setPrefix(cursor.getString(cursor.getColumnIndex("prefix")));
			 contentDetail.setPicsrc(pic);
			contentDetail.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			contentDetail.setType(cursor.getInt(cursor.getColumnIndex("type")));
			contentDetail.setUnusefulcnt(cursor.getInt(cursor.getColumnIndex("unusefulcnt")));
			contentDetail.setUsefulcnt(cursor.getInt(cursor.getColumnIndex("usefulcnt")));
			contentDetail.setViewcnt(cursor.getInt(cursor.getColumnIndex("viewcnt")));
		
		}
		cursor.close();
		dbManager.closeDatabase();
		return contentDetail;
	}
	
	
	/**
	 * 获取数据库中所有的收藏
	 * 
	 * @return
	 */
	public List<Collection> getAllCollections() {
		List<Collection> collections = new ArrayList<Collection>();
		SQLiteDatabase db = dbManager.openDatabase();
		// Newest collection first by time; content is not loaded for list entries.
		Cursor cursor = db.rawQuery(
				"select * from collect where iscollect=1 order by time desc ", null);
		while (cursor.moveToNext()) {
			Collection collection = new Collection();
			collection.setAid(cursor.getString(cursor.getColumnIndex("aid")));
			collection.setCategory(cursor.getString(cursor.getColumnIndex("category")));
			collection.setCreatetime(cursor.getString(cursor.getColumnIndex("createtime")));
			Pic pic=new Pic();
			 pic.setPicsrc(cursor.getString(cursor.getColumnIndex("picsrc")));
			 pic.setPrefix(cursor.getString(cursor.getColumnIndex("prefix")));
			 collection.setPicsrc(pic);
			collection.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			collection.setType(cursor.getInt(cursor.getColumnIndex("type")));
			collection.setUnusefulcnt(cursor.getInt(cursor.getColumnIndex("unusefulcnt")));
			collection.setUsefulcnt(cursor.getInt(cursor.getColumnIndex("usefulcnt")));
			collection.setViewcnt(cursor.getInt(cursor.getColumnIndex("viewcnt")));
			
			collections.add(collection);
		}
		cursor.close();
		dbManager.closeDatabase();
		return collections;
	}

	/***
	 * 添加要所要下载的图片
	 * 
	 * @param url
	 */
	public synchronized void addDownImage(String url) {
		boolean isexit = false;
		// Universal Image Loader's MD5 name generator turns the URL into a fixed name, so the same
		// URL always maps to the same row.
		String name = new Md5FileNameGenerator().generate(url);
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor cursor = db.rawQuery("select * from downimage where name=?",
				new String[] { name });
		while (cursor.moveToNext()) {
			isexit = true;
		}
		cursor.close();

		if (!isexit) {// 不存在该图片记录
			// New images start with isdown=0, which makes them show up in getPendDownImg until
			// updateDownImage marks them.
			db.execSQL("insert into downimage(name,url,isdown ) values(?,?,?)",
					new Object[] { name, url, 0 });
		}
		dbManager.closeDatabase();
	}

	/***
	 * 更新要所要下载的图片
	 * 
	 * @param url
	 */
	public void updateDownImage(String url) {
		String name = new Md5FileNameGenerator().generate(url);
		SQLiteDatabase db = dbManager.openDatabase();
		// Has no effect when the URL was never added with addDownImage.
		db.execSQL("update downimage set isdown=1 where name=?",
				new Object[] { name });
		dbManager.closeDatabase();

	}
	
	

	/***
	 * 判断图片是否已经下载
	 * 
	 * @param url
	 */
	public boolean isDownImg(String url) {
		boolean exist = false;
		String name = new Md5FileNameGenerator().generate(url);
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor cursor = db.rawQuery(
				"select * from  downimage where name=? and isdown=1",
				new String[] { name });
		while (cursor.moveToNext()) {
			exist = true;
		}
		cursor.close();
		dbManager.closeDatabase();
		return exist;
	}

	/**
	 * 获取所有下载失败或者未下载的图片
	 * 
	 * @return
	 */
	public List<String> getPendDownImg() {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = dbManager.openDatabase();
		// Returns the original URLs, not the hashed names, so callers can retry the downloads.
		Cursor cursor = db.rawQuery("select * from downimage where isdown=?",
				new String[] { 0 + "" });
		while (cursor.moveToNext()) {
			String url = cursor.getString(cursor.getColumnIndex("url"));
			list.add(url);
		}
		cursor.close();
		dbManager.closeDatabase();
		return list;
	}

	/***
	 * 添加阅读的文章
	 * 
	 * @param aid
	 */
	public void addRead(String aid) {

		boolean isread = false;
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor cursor = db.rawQuery("select * from  isread where aid=?",
				new String[] { aid });
		while (cursor.moveToNext()) {
			isread = true;
		}
		cursor.close();

		// Inserts only on the first read; later calls keep the first read time.
		if (!isread) {// 不存在阅读记录
			db.execSQL("insert into isread(aid,time ) values(?,?)",
					new Object[] { aid, System.currentTimeMillis() });
		}
		dbManager.closeDatabase();
	}

	public boolean isRead(String aid) {
		boolean isread = false;
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor cursor = db.rawQuery("select * from  isread where aid=?",
				new String[] { aid });
		while (cursor.moveToNext()) {
			isread = true;
		}
		cursor.close();
		dbManager.closeDatabase();
		return isread;
	}

	/**
	 * 添加点击有用的条目
	 * 
	 * @param aid
	 */
	public void addUseful(String aid) {
		boolean isexit = false;
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor cursor = db.rawQuery("select * from useful where aid=?",
				new String[] { aid });
		while (cursor.moveToNext()) {
			isexit = true;
		}
		cursor.close();

		// The first click inserts a row; a repeat click refreshes its time through
		// updateUsefulTime instead.
		if (!isexit) {// 不存在
			db.execSQL("insert into useful(aid,time ) values(?,?)",
					new Object[] { aid, System.currentTimeMillis() });
		} else {
			updateUsefulTime(aid);
		}

		dbManager.closeDatabase();
	}

	/**
	 * 查询点击有用的条目的时间
	 * 
	 * @param aid
	 */
	public long usefulTime(String aid) {
		// Stays 0 when the aid has no useful row, so callers can treat 0 as "never clicked".
		long time = 0;
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor cursor = db.rawQuery("select * from useful where aid=?",
				new String[] { aid });
		while (cursor.moveToNext()) {
			time = cursor.getLong(cursor.getColumnIndex("time"));
		}
		cursor.close();
		dbManager.closeDatabase();

		return time;
	}

	/**
	 * 更新点击有用时间
	 * 
	 * @param aid
	 */
	public void updateUsefulTime(String aid) {
		SQLiteDatabase db = dbManager.openDatabase();
		db.execSQL("update useful set time=? where aid=?", new Object[] {
				System.currentTimeMillis(), aid });
		dbManager.closeDatabase();
	}

	/**
	 * 正在下载的文件记录
	 * 
	 * @param name
	 * @param url
	 */
	public void addDownFile(String name, String url) {
		SQLiteDatabase db = dbManager.openDatabase();
		// Has no duplicate check, so the same name can be recorded more than once.
		db.execSQL("insert into downfile(name, url) values(?,?)",
				new Object[] { name, url });
		dbManager.closeDatabase();
	}

	/**
	 * 删除正在下载记录
	 * 
	 * @param name
	 */
	public void deleteDownFile(String name) {
		SQLiteDatabase db = dbManager.openDatabase();
		db.execSQL("delete from downfile where name = ?", new Object[] { name });
		dbManager.closeDatabase();
	}

	/**
	 * 获取正在下载
	 * 
	 * @return
	 */
	public HashMap<String, String> getAllDownFile() {
		// Keyed by name, so a later row with a duplicate name overwrites the earlier one's URL.
		HashMap<String, String> map = new HashMap<String, String>();
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor cursor = db.rawQuery("select * from downfile", null);
		while (cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String url = cursor.getString(cursor.getColumnIndex("url"));
			map.put(name, url);
		}
		cursor.close();
		// Reading drains the table: a second call returns an empty map until addDownFile runs
		// again.
		db.execSQL("delete from downfile", new Object[] {  });
		dbManager.closeDatabase();
		return map;
	}

}
