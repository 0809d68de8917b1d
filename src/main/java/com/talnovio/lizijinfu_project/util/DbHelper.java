/*
 * Thin wrapper around an xUtils DbManager for the lzjf.db database, configured in the constructor
 * with WalUpgradeListener as its upgrade hook. Each operation catches DbException and only prints
 * the stack trace. Writes therefore fail without notice, and the query methods return null on
 * error, which callers must tell apart from an empty list.
 */
package com.talnovio.lizijinfu_project.util;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

import com.talnovio.lizijinfu_project.db.FavoriteStock;

public class DbHelper {

    private DbManager.DaoConfig daoConfig;
    private DbManager dbManager;

    public DbHelper() {
        daoConfig = new DbManager.DaoConfig()
                .setDbName("lzjf.db")
                .setDbUpgradeListener(new WalUpgradeListener(this));
        // x.getDb returns the DbManager for this configuration, which every method below uses.
        dbManager = x.getDb(daoConfig);
    }

    public void save(Object entity) {
        try {
            dbManager.save(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void dropDatabase() {
        try {
            dbManager.dropDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void dropTable(Class<?> table) {
        try {
            dbManager.dropTable(table);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 删除一个记录
     */
    public void deleteRecord(FavoriteStock obj) {
        try {
            dbManager.delete(obj);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public <T> T findFirst(Class<?> table) {
        T entity = null;
        try {
            // Unchecked cast to the caller's T; a type mismatch surfaces as ClassCastException
            // where the result is used, not here.
            entity = (T) dbManager.findFirst(table);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return entity;
    }

    public List findListByField(String field, String value, Class<?> table) {
        List entityList = null;
        try {
            // Selects rows whose column equals the given string exactly.
            entityList = dbManager.selector(table).where(field, "=", value).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return entityList;
    }
    
    /**
     * 获取表的所有的列表数据
     */
    public List findAll2(Class<?> table) {
        List entityList = null;
        try {
            entityList = dbManager.findAll(table);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return entityList;
    }
    
    public boolean existsByField(String field, String value, Class<?> table) {
        List entityList = findListByField(field, value, table);
        // True only when the query succeeded and returned at least one row; an error and no match
        // both give false.
        return entityList == null || entityList.isEmpty() ? false : true;
    }
    
    public void updateField(String field1, String value1, String field2, String newValue, Class<?> table) {
        WhereBuilder whereBuilder = WhereBuilder.b();
        // Sets column field2 to newValue in every row whose field1 equals value1; with no match
        // nothing changes.
        whereBuilder.and(field1, "=", value1);
        KeyValue keyValue = new KeyValue(field2, newValue);
        try {
            dbManager.update(table, whereBuilder, keyValue);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
