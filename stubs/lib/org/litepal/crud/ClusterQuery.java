// Stand-in for LitePal's org.litepal.crud.ClusterQuery (1.x): the where(...).order(...).limit(...).find(Class) chain.
package org.litepal.crud;

import java.util.List;

/**
 * Unlike LitePal's ClusterQuery, no select, offset or count here.
 */
public class ClusterQuery {
    String[] conditions;
    String orderBy;
    String limit;

    ClusterQuery() {
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, conditions, orderBy, limit);
    }
}
