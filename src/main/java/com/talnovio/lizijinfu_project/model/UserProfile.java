/*
 * Plain holder of four user strings (type, user name, sex and remark), each read and written only
 * through its getter and setter.
 */
package com.talnovio.lizijinfu_project.model;

public class UserProfile {

    /**
     * Field names start with an uppercase letter except remark, so anything that matches these
     * fields by name must use the spelling exactly as written.
     */
    private String Type;
    private String UserName;
    private String Sex;//性别
    private String remark;//备注

    public String getType() {
        return Type;
    }

    /**
     * The setters assign without checks, so a null or empty value is stored as given and the
     * matching getter returns it unchanged.
     */
    public void setType(String type) {
        Type = type;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
