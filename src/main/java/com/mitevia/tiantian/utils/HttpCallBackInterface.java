/*
 * HttpManger calls exactly one of these methods per request, on the main thread.
 */
package com.mitevia.tiantian.utils;

public interface HttpCallBackInterface {
    void onSuccess(String result);

    void onFailure(String errorID);
}
