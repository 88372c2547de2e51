/* Stand-in for xUtils 2 (com.lidroid.xutils), written for this project from its callers. */
package com.lidroid.xutils.db.sqlite;

/** A query on one entity class for DbUtils.findAll / findFirst. */
public class Selector {
    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy = "\"" + columnName + "\"" + (desc ? " DESC" : "");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    /** The ORDER BY clause without the keywords, or null. */
    public String getOrderBy() {
        return orderBy;
    }
}
