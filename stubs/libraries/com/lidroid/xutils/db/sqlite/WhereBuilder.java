/* Stand-in for xUtils 2 (com.lidroid.xutils), written for this project from its callers. */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** A WHERE condition for DbUtils; its values are bound as SQL parameters. */
public class WhereBuilder {
    private final String sql;
    private final List<Object> args = new ArrayList<Object>();

    private WhereBuilder(String columnName, String op, Object value) {
        if (value == null) {
            // as in xUtils: "= null" means IS NULL and "!=" / "<>" null means IS NOT NULL
            sql = "\"" + columnName + "\"" + ("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            sql = "\"" + columnName + "\" " + op + " ?";
            args.add(value);
        }
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder(columnName, op, value);
    }

    /** The condition, with a ? for each value. */
    public String toString() {
        return sql;
    }

    /** The values, in the order of their ?. */
    public Object[] getArgs() {
        return args.toArray();
    }
}
