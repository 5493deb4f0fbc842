/*
 * Declares one callback, complete, which hands the implementer a message string.
 */
package com.android.library.util.rx;

/**
 * 更新状态回调接口
 */
public interface IModuleResposity {

    void complete(String msg);

}
