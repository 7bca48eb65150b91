package com.tencent.qcloud.tuicore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for the UI kit's service starter (TUICore's ServiceInitializer, which no registry serves).
 * A kit service is a content provider that the manifest declares: Android creates it before the
 * application's onCreate, and it then sets the kit's application context and calls init.
 */
public class ServiceInitializer extends ContentProvider {

    public static Context getAppContext() {
        return TUIConfig.getAppContext();
    }

    /**
     * Registers the service with TUICore. The context is the application's.
     */
    public void init(Context context) {
    }

    @Override
    public boolean onCreate() {
        TUIConfig.init(getContext());
        init(TUIConfig.getAppContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
