/*
 * LitePal table row for one search-history entry, holding the search text, a token and a
 * timestamp; extending DataSupport lets LitePal save and query it.
 */
package com.briroto.snacks.db;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史记录
 */
public class SearchHistoryBean extends DataSupport {
    /**
     * Row id filled in by LitePal; this class only reads it.
     */
    private long id;
    private String name;
    private String token;
    private long time;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
