/*
 * Upgrade hook for the DbHelper database: on any version change reported by xUtils it turns on
 * write-ahead logging and ignores both version numbers.
 */
package com.talnovio.lizijinfu_project.util;

import org.xutils.DbManager;

class WalUpgradeListener implements DbManager.DbUpgradeListener {

    final DbHelper helper;

    WalUpgradeListener(DbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
        db.getDatabase().enableWriteAheadLogging();
    }

}
