/*
 * Stores search keywords in one of two xUtils databases, chosen at construction by the ishot flag.
 * Callers add, list and delete keywords; each method works only on the SearchRecordDB table of
 * that database and prints and swallows any DbException.
 */
package cn.telvador.logic.user.dbtask;

import android.content.Context;

import com.telrano.telvador.news.bean.db.SearchRecordDB;
import com.telrano.telvador.news.utils.DBHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 访问搜索记录数据
 */
public class SearchRecordDbTask {
	private DbUtils searchRecordDbUtils;
	@SuppressWarnings("static-access")
	public SearchRecordDbTask(Context context,Boolean ishot){
		// ishot is a Boolean, so passing null throws NullPointerException when it is unboxed here.
		if(ishot){
		searchRecordDbUtils=DBHelper.getInstance(context).getHotSearchRecordDbUtils();
		}else{
		searchRecordDbUtils=DBHelper.getInstance(context).getSearchRecordDbUtils();
		}
	}
	
	/**
	 * 查询出全部记录
	 * @return
	 */
	public List<String> findALL(){
		List<String> searchRecordList=new ArrayList<String>();
		try {
			List<SearchRecordDB> list=this.searchRecordDbUtils.findAll(SearchRecordDB.class);
			// A null from the library is returned as null; an exception leaves an empty or partial
			// list.
			if(list==null){
				return null;
			}else {
				for (SearchRecordDB searchRecordDB : list) {
					searchRecordList.add(searchRecordDB.getKeyword());
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return searchRecordList;
		
	}
	
	/**
	 * 删除某个keyword记录
	 * @param keyword
	 */
	public void deleteKeyword(String keyword){
		try {
			this.searchRecordDbUtils.delete(SearchRecordDB.class, WhereBuilder.b("keyword", "=", keyword));
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 删除所有记录
	 */
	public void deleteAll(){
		try {
			this.searchRecordDbUtils.deleteAll(SearchRecordDB.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 增加新的关键字记录，已有的同名记录先删除
	 * @param keyword
	 */
	public void addKeyword(String keyword){
		SearchRecordDB searchRecordDB=new SearchRecordDB(keyword);
			try {
				// Removing existing rows for the keyword first keeps one row per keyword; if the
				// delete throws, the save is skipped too.
				this.searchRecordDbUtils.delete(SearchRecordDB.class, WhereBuilder.b("keyword", "=", keyword));
				this.searchRecordDbUtils.save(searchRecordDB);
			} catch (DbException e) {
				e.printStackTrace();
			}
		
	}
	
}
