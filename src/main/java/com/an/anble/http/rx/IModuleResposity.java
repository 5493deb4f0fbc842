/*
 * Callback a repository calls to report that its work has finished.
 */
package com.an.anble.http.rx;

/**
 * 更新状态回调接口
 */
public interface IModuleResposity {

    void complete(String msg);

}
