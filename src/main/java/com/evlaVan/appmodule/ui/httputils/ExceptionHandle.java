/*
 * Maps failures from network calls to a ResponseThrowable that holds a string code and a
 * user-facing message; BaseSubscriber calls handleException for any error it has not already
 * mapped. The nested ERROR class defines the codes, including the server's token-expired code that
 * BaseSubscriber compares with response codes. The checks in handleException run in order, the
 * first matching type wins, and anything unmatched is reported as UNKNOWN.
 */
package com.evlaVan.appmodule.ui.httputils;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    /**
     * HTTP status codes named in the switch below. All of them share the default branch, so they
     * do not change the result.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * Example: a Retrofit HttpException with status 404 yields code 1003 and the network-error
     * text, and a SocketTimeoutException yields 1006. A ServerException keeps its own code and
     * message unchanged.
     */
    static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;
        if (e instanceof HttpException) {           //HTTP错误
            HttpException httpException = (HttpException) e;
            ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            // Every status, listed or not, falls through to the same message. The status number
            // survives only inside the wrapped cause.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex.message_response = "网络错误";
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            ex = new ResponseThrowable(resultException, resultException.code);
            ex.message_response = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Parse failures from Gson, org.json and Android are treated alike as code 1001.
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message_response = "解析错误";            //均视为解析错误
            return ex;
        } else if (e instanceof ConnectException) {  //网络未连接
            ex = new ResponseThrowable(e, ERROR.NETWORD_ERROR);
            ex.message_response = "无网络，请连接网络";
            return ex;
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {   //证书验证失败
            ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message_response = "证书验证失败";
            return ex;
        }else if (e instanceof ConnectTimeoutException) {   //连接超时
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message_response = "网络错误，请稍后重试";
            return ex;
        } else if ( e instanceof SocketTimeoutException) {   //连接超时
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message_response = "网络错误，请稍后重试";
            return ex;
        } else {
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            // The message appends the exception's toString, so its class name and message reach
            // the user.
            ex.message_response = "未知错误 " + e.toString();          //未知错误
            return ex;
        }
    }

    /**
     * 约定异常
     */
    public class ERROR {
        /**
         * 未知错误
         */
        static final String UNKNOWN = "1000";
        /**
         * 解析错误
         */
        static final String PARSE_ERROR = "1001";
        /**
         * 无网络，网络异常
         */
        public  static final String NETWORD_ERROR = "1002";
        /**
         * token失效错误
         */
        static final String TOKEN_ERROR = "0000005";

        /**
         * http错误
         */
        static final String HTTP_ERROR="1003";
        /**
         * 证书错误
         */
        static final String SSL_ERROR="1005";

        /**
         * 连接超时
         */
        static final String TIMEOUT_ERROR = "1006";
    }

    /**
     * Checked exception passed to BaseSubscriber.onError. Its code is either an ERROR constant or
     * a code taken from the server response. message_response is the display text, assigned after
     * construction, so it stays null until set.
     */
    public  static class ResponseThrowable extends Exception {
        public String code;
        public String message_response;

        public ResponseThrowable(Throwable throwable, String code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * Same shape as ResponseThrowable but a separate type, so it does not match instanceof
     * ResponseThrowable. BaseSubscriber.onError sends it through handleException when a connection
     * exists.
     */
    public static class ResThrowable extends Exception {
        public String code;
        public String message_response;

        public ResThrowable(Throwable throwable, String code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * 服务器返回的错误
     */
    public  class ServerException extends RuntimeException {
        /**
         * This is an inner, non-static class, so an instance can only be created through an
         * ExceptionHandle instance. handleException copies its code and message into the
         * ResponseThrowable.
         */
        public String code;
        public String message;
    }

}
