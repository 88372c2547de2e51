/*
 * Caches news items locally, grouped by column tid. saveList adds rows tagged with the tid,
 * findList pages one tid's rows newest id first, deleteList clears a tid, and isRead checks
 * whether any cached row has a given nid. Results go to callbacks, and a DbException is printed
 * and turned into null or false.
 */
package cn.telvador.logic.user.dbtask;

import android.content.Context;

import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.db.NewsBeanDB;
import com.telrano.telvador.news.interfaces.I_Result;
import com.telrano.telvador.news.interfaces.I_SetList;
import com.telrano.telvador.news.utils.DBHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 新闻列表的本地缓存，按栏目tid存取
 */
public class NewsListDbTask {
	private DbUtils newsListDb;

	public NewsListDbTask(Context context) {
		newsListDb = DBHelper.getInstance(context).getNewsListDbUtils();
	}

	/**
	 * 查询某栏目第page页(从1开始)的缓存新闻，没有数据时回调null
	 */
	public void findList(String tid, int page, int pageSize, I_SetList<NewsBeanDB> callback) {
		List<NewsBeanDB> result = null;
		try {
			// Only rows of this tid are loaded, and paging happens in memory. For example, page 3
			// with pageSize 20 starts at row 40 and takes up to 20 rows.
			List<NewsBeanDB> list = newsListDb.findAll(Selector.from(NewsBeanDB.class).where("tid", "=", tid).orderBy("id", false));
			int from = (page - 1) * pageSize;
			// No rows, or a page starting past the end, leaves result null. The callback is still
			// invoked with that null, so it is required.
			if (list != null && from < list.size()) {
				result = list.subList(from, Math.min(list.size(), from + pageSize));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		callback.setList(result);
	}

	/**
	 * 缓存某栏目的新闻
	 */
	public void saveList(String tid, List<NewsBean> list, I_Result callback) {
		// Rows are saved as they come, with no delete beforehand. Saving the same news twice under
		// one tid stores two rows. A null list reports false, and any failing item makes the
		// result false while the rest are still saved.
		boolean result = list != null;
		if (list != null) {
			for (NewsBean nb : list) {
				try {
					newsListDb.save(new NewsBeanDB(tid, nb));
				} catch (DbException e) {
					e.printStackTrace();
					result = false;
				}
			}
		}
		if (callback != null) {
			callback.setResult(result);
		}
	}

	/**
	 * 清除某栏目的缓存
	 */
	public void deleteList(String tid, I_Result callback) {
		// Clearing a tid that has no rows still reports true. Only a DbException reports false.
		boolean result = true;
		try {
			newsListDb.delete(NewsBeanDB.class, WhereBuilder.b("tid", "=", tid));
		} catch (DbException e) {
			e.printStackTrace();
			result = false;
		}
		if (callback != null) {
			callback.setResult(result);
		}
	}

	/**
	 * 本地是否存有该新闻
	 */
	public void isRead(String nid, I_Result callback) {
		// A lookup error reports false, the same as a nid that is not cached. The callback is
		// called in both cases, so it must be non-null.
		boolean read = false;
		try {
			read = newsListDb.findFirst(Selector.from(NewsBeanDB.class).where("nid", "=", nid)) != null;
		} catch (DbException e) {
			e.printStackTrace();
		}
		callback.setResult(read);
	}
}
