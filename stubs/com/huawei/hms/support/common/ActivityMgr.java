/*
 * Stand-in for Huawei HMS's ActivityMgr. Huawei push is not rebuilt: init only keeps the
 * application it is given.
 */
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application application) {
        this.application = application;
    }
}
