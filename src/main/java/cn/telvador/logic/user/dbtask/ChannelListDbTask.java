/*
 * Reads and writes news channel data through one xUtils DbUtils taken from DBHelper. ChannelBeanDB
 * rows hold the channel list per category plus a choice flag, and ChannelChoiceDB rows hold
 * subscribed channels keyed by tid. Read methods turn each stored row back into a NewsChannelBean
 * through getNewsChannelBean. A DbException is printed and swallowed, so readers then return an
 * empty or partly filled list, while a null result from the library is passed on as null.
 */
package cn.telvador.logic.user.dbtask;

import android.content.Context;

import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.bean.db.ChannelBeanDB;
import com.telrano.telvador.news.bean.db.ChannelChoiceDB;
import com.telrano.telvador.news.utils.DBHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于获取订阅数据列表
 *
 */
public class ChannelListDbTask {
	/**
	 * Shared handle for both tables, set once in the constructor.
	 */
	private  DbUtils channelListDb;
	public ChannelListDbTask(Context context){
		// The DbUtils comes from the DBHelper singleton for this context, so several task objects
		// may share the same database.
		channelListDb=DBHelper.getInstance(context).getChannelListDbUtils();
	}
	
	
	/**
	 * 获取栏目列表
	 * @return
	 */
	public List<NewsChannelBean> findList(String category){
		List<NewsChannelBean> channelList=new ArrayList<NewsChannelBean>();
		try {
			Selector selector=Selector.from(ChannelBeanDB.class).where("category", "=", category);
			// The false argument is the desc flag of xUtils' Selector, so rows come back in
			// ascending sort_order.
			selector= selector.orderBy("sort_order", false);
			List<ChannelBeanDB> list=channelListDb.findAll(selector);
			// A null from findAll reaches the caller as null, unlike the empty list left when a
			// DbException is caught.
			if (list==null) {
				return null;
			}else {
				for (ChannelBeanDB channelBeanDB : list) {
					NewsChannelBean ncb=channelBeanDB.getNewsChannelBean();
					channelList.add(ncb);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return channelList;
	}
	

	/**
	 * 获取全部原始数据
	 * @return
	 */
	public List<NewsChannelBean> findAll(){
		List<NewsChannelBean> channelList=new ArrayList<NewsChannelBean>();
		try {
			List<ChannelBeanDB> list=channelListDb.findAll(ChannelBeanDB.class);
			if (list==null) {
				return null;
			}else {
				for (ChannelBeanDB channelBeanDB : list) {
					NewsChannelBean ncb=channelBeanDB.getNewsChannelBean();
					channelList.add(ncb);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return channelList;
	}
	
	/**
	 * 查询某个栏目
	 * @param ncb
	 * @return
	 */
	public NewsChannelBean find(NewsChannelBean ncb){
		ChannelBeanDB cbdb=null;
		// Matches on tid only; ncb must be non-null, and the first matching row wins if several
		// exist.
		Selector selector=Selector.from(ChannelBeanDB.class).where("tid", "=", ncb.getTid());
		try {
			cbdb=channelListDb.findFirst(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return (cbdb==null?null:cbdb.getNewsChannelBean());
	}
	
	@SuppressWarnings("unchecked")
	public List<NewsChannelBean> findChoice(){
		List<NewsChannelBean> channelList=new ArrayList<NewsChannelBean>();
		try {
			// Selects rows whose choice column equals 1, the value setChoice writes as the string
			// "1".
			Selector selector=Selector.from(ChannelBeanDB.class).where("choice", "=",1);
			List<ChannelBeanDB> list=channelListDb.findAll(selector);
			if (list==null) {
				return null;
			}else {
				for (ChannelBeanDB channelBeanDB : list) {
					NewsChannelBean ncb=channelBeanDB.getNewsChannelBean();
					channelList.add(ncb);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return channelList;
	}
	
	/**
	 * 清空栏目列表
	 */
	public boolean deleteList(){
		try {
			channelListDb.deleteAll(ChannelBeanDB.class);
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 保存新闻栏目列表
	 * @param list
	 * @param category
	 * @return
	 */
	public boolean saveList(List<NewsChannelBean> list,String category){
		boolean result=true;
		// A null list saves nothing and reports false; otherwise the result stays true even when
		// single saves fail.
		if(list==null){
			result=false;
		}else{
			List<NewsChannelBean> deList=this.findAll();
			if (deList!=null) {
				for (NewsChannelBean bean : deList) {
					try {
						// Removes every row of the given category, so rows of other categories
						// survive; it runs once per row that findAll returned.
						channelListDb.delete(ChannelBeanDB.class, WhereBuilder.b("category", "=", category));
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}

			for(NewsChannelBean ncb:list){
				// Each bean is tagged with the category before conversion, so findList(category)
				// finds the stored row again.
				ncb.setCategory(category);
				ChannelBeanDB cbdb=new ChannelBeanDB(ncb);
				try {
					channelListDb.save(cbdb);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	
	/**
	 * 保存用户订阅
	 * @param list
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public boolean setChoice(List<NewsChannelBean> list){
		boolean result=true;
		if(list==null){
			result=false;
		}else{
			for(NewsChannelBean ncb:list){
				// Sets the flag on the caller's beans as well as on the rows saved from them.
				ncb.setChoice("1");
				ChannelBeanDB cbdb=new ChannelBeanDB(ncb);
				try {
					channelListDb.save(cbdb);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/**
	 * 订阅栏目 增加频道
	 * @param ncb
	 */
	public void addChoice(NewsChannelBean ncb){
		ChannelChoiceDB ccdb=new ChannelChoiceDB(ncb);
		try {
			// Deleting rows with the same tid before saving keeps at most one subscription per
			// tid, so adding a channel twice leaves one row.
			channelListDb.delete(ChannelChoiceDB.class, WhereBuilder.b("tid", "=", ncb.getTid()));
			channelListDb.save(ccdb);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 取消订阅栏目
	 * @param ncb
	 */
	public void cancelChoice(NewsChannelBean ncb){
		// The tid must be numeric; Integer.parseInt throws NumberFormatException otherwise, before
		// the database is touched.
		int tid=Integer.parseInt(ncb.getTid());
		try {
			channelListDb.delete(ChannelChoiceDB.class, WhereBuilder.b("tid", "=", tid));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 判断栏目tid是否已订阅
	 * @param tid
	 * @return
	 */
	public boolean isChoice(String tid){
		// Same numeric-tid precondition as cancelChoice; a DbException makes this report false.
		int id=Integer.parseInt(tid);
		try {
			ChannelChoiceDB cbDb=channelListDb.findFirst(Selector.from(ChannelChoiceDB.class).where("tid", "=", id));
			if(cbDb!=null){
				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 获取订阅频道列表
	 * @return 
	 */
	public List<NewsChannelBean> findChoiceList(){
		List<NewsChannelBean> choiceList=new ArrayList<NewsChannelBean>();
		List<ChannelChoiceDB> list;
		try {
			// Subscriptions come back ascending by sort_order; a null from the library is passed
			// through as null.
			list=channelListDb.findAll(Selector.from(ChannelChoiceDB.class).orderBy("sort_order",false));
			if(list==null){
				return null;
			}else {
				for (ChannelChoiceDB ccdb : list) {
					NewsChannelBean ncb=ccdb.getNewsChannelBean();
					choiceList.add(ncb);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return choiceList;
	}
	
	/**
	 * 与findChoiceList相同，返回订阅频道列表
	 */
	public List<NewsChannelBean> findNotChoiceList() {
		List<NewsChannelBean> choiceList = new ArrayList<NewsChannelBean>();
		List<ChannelChoiceDB> list;
		try {
			list = channelListDb.findAll(Selector.from(ChannelChoiceDB.class).orderBy("sort_order", false));
			if (list == null) {
				return null;
			} else {
				for (ChannelChoiceDB ccdb : list) {
					NewsChannelBean ncb = ccdb.getNewsChannelBean();
					choiceList.add(ncb);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return choiceList;
	}
	
}
