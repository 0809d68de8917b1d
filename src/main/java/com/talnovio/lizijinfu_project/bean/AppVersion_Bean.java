/*
 * Decodes the version-check reply into a success flag and a list of release entries. Each entry
 * pairs an int version and a force-update flag with its download URL, notes, display name and an
 * int type.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.appVersionUrl (Gson).
 */
public class AppVersion_Bean {

    private boolean state;
    /**
     * Stays null when the reply has no list key, so check it before iterating.
     */
    private List<ListBean> list;

    public boolean isState() {
        return state;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * A primitive int, so a missing or JSON-null key reads as 0.
         */
        private int Version;
        private boolean IsForceUpdate;
        private String Url;
        private String UpdateContent;
        private String VersionName;
        private int Type;

        public int getVersion() {
            return Version;
        }

        public boolean isIsForceUpdate() {
            return IsForceUpdate;
        }

        public String getUrl() {
            return Url;
        }

        public String getUpdateContent() {
            return UpdateContent;
        }

        public String getVersionName() {
            return VersionName;
        }

        public int getType() {
            return Type;
        }
    }
}
