// Stand-in for JVerification's VerifyListener: result of getToken / loginAuth.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
