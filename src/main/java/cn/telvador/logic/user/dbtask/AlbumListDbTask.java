/*
 * Caches album list items locally through the xUtils DbUtils that DBHelper provides. saveList
 * stores each album after removing any row with the same pid, and findList pages through the
 * stored rows, newest id first. Both methods answer through the callback instead of a return
 * value. A DbException is printed and becomes a null list or a false result.
 */
package cn.telvador.logic.user.dbtask;

import android.content.Context;

import com.telrano.telvador.news.bean.ImgListBean;
import com.telrano.telvador.news.bean.db.AlbumBeanDB;
import com.telrano.telvador.news.interfaces.I_Result;
import com.telrano.telvador.news.interfaces.I_SetList;
import com.telrano.telvador.news.utils.DBHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 图集列表的本地缓存
 */
public class AlbumListDbTask {
	private DbUtils albumListDb;

	public AlbumListDbTask(Context context) {
		albumListDb = DBHelper.getInstance(context).getAlbumListDbUtils();
	}

	/**
	 * 查询第page页(从1开始)的缓存图集，没有数据时回调null
	 */
	public void findList(int page, int pageSize, I_SetList<AlbumBeanDB> callback) {
		List<AlbumBeanDB> result = null;
		try {
			// Every row is loaded in descending id order and the page is cut in memory. Page is
			// 1-based, so page 2 with pageSize 10 gives from = 10 and rows 10 to 19, with the end
			// clipped to the list size.
			List<AlbumBeanDB> list = albumListDb.findAll(Selector.from(AlbumBeanDB.class).orderBy("id", false));
			int from = (page - 1) * pageSize;
			// If there are no rows, or the page starts past the end (for example from = 30 with 25
			// rows), result stays null. The callback is still called, so it must not be null here.
			if (list != null && from < list.size()) {
				result = list.subList(from, Math.min(list.size(), from + pageSize));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		callback.setList(result);
	}

	/**
	 * 缓存图集，已有的同一图集先删除
	 */
	public void saveList(List<ImgListBean> list, I_Result callback) {
		// A null list reports false and an empty list reports true. A failing item sets false, but
		// the loop still saves the remaining items.
		boolean result = list != null;
		if (list != null) {
			for (ImgListBean ilb : list) {
				try {
					// The delete by pid comes first so each album keeps only one row. Saving the
					// same album again replaces it instead of adding a copy.
					albumListDb.delete(AlbumBeanDB.class, WhereBuilder.b("pid", "=", ilb.getPid()));
					albumListDb.save(new AlbumBeanDB(ilb));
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
}
