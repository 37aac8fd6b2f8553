/*
 * Base activity whose onCreate sets mContext and then calls createContentView before initView, so
 * initView runs after the content has been created and can rely on it.
 */
package com.raldeto.maiysdk.net;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class BasesActivity extends Activity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        createContentView(savedInstanceState);
        initView();
    }

    protected abstract void createContentView(Bundle savedInstanceState);

    public abstract void initView();
}
