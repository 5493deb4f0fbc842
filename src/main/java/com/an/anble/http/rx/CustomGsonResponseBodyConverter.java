/*
 * Retrofit converter that reads the whole response body as text, parses it with the given adapter
 * and turns failures into exceptions: a null parse result or a read error becomes a
 * CustomException, and a BaseResult whose isSuccess() is false becomes an ApiException carrying
 * its code and message.
 */
package com.an.anble.http.rx;

import android.util.Log;

import com.android.library.entity.BaseResult;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) {
        try {
            T result;
            String response = body.string();

            result = adapter.fromJson(response);
            if (result == null) {
                throw new CustomException(-9999999, "服务器返回解析出错");
            }
            if (result instanceof BaseResult) {
                Log.e("body", "1");

                BaseResult baseResult = (BaseResult) result;
                if (!baseResult.isSuccess()) {
                    throw new ApiException(baseResult.getCode(), baseResult.getMsg());
                }
            }
            Log.e("body", "3");

            return result;
        } catch (IOException e) {
            throw new CustomException(-9999999, "服务器返回错误");
        } finally {
            // Runs on success and on every thrown exception, so the body is released in every
            // case.
            body.close();
        }
    }
}
