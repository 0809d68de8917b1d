package com.talnovio.lizijinfu_project.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 离线缓存: the raw JSON of a column's first page, one row per column name.
 */
@Table(name = "academy_data")
public class AcademyData {

    @Column(name = "id", isId = true)
    private int id;
    /** The JSON reply. */
    @Column(name = "context")
    private String context;
    /** The cache key (column name). */
    @Column(name = "name")
    private String name;

    public AcademyData() {
    }

    public AcademyData(String context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getContext() {
        return context;
    }
}
