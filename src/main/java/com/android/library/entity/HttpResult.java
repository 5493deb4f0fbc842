/*
 * Extends the raw BaseResult, so its getResult returns Object; the rows sit in lists, which reads
 * null until set, next to an error text.
 */
package com.android.library.entity;

import java.util.List;

/**
 * Paged list reply: the rows come under "lists".
 */
public class HttpResult<T> extends BaseResult {

    private String error;
    private List<T> lists;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<T> getLists() {
        return lists;
    }

    public void setLists(List<T> lists) {
        this.lists = lists;
    }
}
