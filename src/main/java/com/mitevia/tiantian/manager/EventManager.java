/*
 * Sends the collection-refresh intent through the app-local broadcast manager, so only receivers
 * registered there for this action get it, and other apps do not.
 */
package com.mitevia.tiantian.manager;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.mitevia.tiantian.ReaderApplication;

public class EventManager {
    public static final String REFRESH_COLLECTION_LIST = "com.mitevia.tiantian.REFRESH_COLLECTION_LIST";

    public static void refreshCollectionList() {
        LocalBroadcastManager.getInstance(ReaderApplication.getInstance())
                .sendBroadcast(new Intent(REFRESH_COLLECTION_LIST));
    }
}
