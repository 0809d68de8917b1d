package com.talnovio.lizijinfu_project.application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.common.FragmentFactory;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.config.DbConfigs;
import org.xutils.db.DbManagerImpl;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * The app's own Application for every Robolectric test (robolectric.properties). Robolectric
 * makes a new Application per test but keeps static state for the whole run, and xUtils keeps
 * three pieces of it (x.Ext.app, open databases, the cookie store's database) and EventBus one (its
 * default instance): reset them first. The image loader is a singleton too: destroyed, so that
 * its disk cache is this test's; and the app's own cache of chart pages (common.FragmentFactory),
 * whose pages belong to the activity that made them, is emptied.
 */
public class TestApplication extends BaseApplication {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            Field appField = x.Ext.class.getDeclaredField("app");
            appField.setAccessible(true);
            appField.set(null, null);
            Field daoMap = DbManagerImpl.class.getDeclaredField("DAO_MAP");
            daoMap.setAccessible(true);
            synchronized (DbManagerImpl.class) {
                Map<Object, DbManager> map = (Map<Object, DbManager>) daoMap.get(null);
                for (DbManager db : new ArrayList<>(map.values())) {
                    try {
                        db.close();
                    } catch (Exception ignored) {
                        // an earlier test's database
                    }
                }
                map.clear();
            }
            x.Ext.init(this);
            Field cookieDb = DbCookieStore.class.getDeclaredField("db");
            cookieDb.setAccessible(true);
            cookieDb.set(DbCookieStore.INSTANCE, x.getDb(DbConfigs.COOKIE.getConfig()));
            // EventBus' default instance would keep an earlier test's fragments subscribed
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        FragmentFactory.clear();
        super.onCreate();
    }
}
