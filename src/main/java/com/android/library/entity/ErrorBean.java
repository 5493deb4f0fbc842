package com.android.library.entity;

/**
 * Reply whose "error" is empty on success and holds the reason otherwise.
 */
public class ErrorBean extends BaseResult {

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
