/*
 * Holds fourteen String values for one record in a plain mutable object, each with a getter that
 * returns the field and a setter that replaces it.
 */
package com.evlaVan.appmodule.ui.bean;

/**
 * Only the implicit no-argument constructor exists, so every field is null until its setter runs.
 */
public class CollectionData {
    private String img;
    private String name;
    private String yys;
    private String xz;
    private String slType;
    private String state;
    private String tc;
    private String area;
    private String fl;
    private String jl;
    /**
     * id and collectId are stored independently, so setting one never changes the other.
     */
    private String id;
    private String collectId;
    /**
     * num and gunNumber are Strings, so turning them into numbers is left to callers.
     * Integer.parseInt("3") gives 3, but it throws NumberFormatException on null or on text such
     * as "3a".
     */
    private String num;
    private String gunNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYys() {
        return yys;
    }

    public void setYys(String yys) {
        this.yys = yys;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getSlType() {
        return slType;
    }

    public void setSlType(String slType) {
        this.slType = slType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getJl() {
        return jl;
    }

    public void setJl(String jl) {
        this.jl = jl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGunNumber() {
        return gunNumber;
    }

    /**
     * Stores the argument as given, so an empty string and null are kept as distinct values.
     */
    public void setGunNumber(String gunNumber) {
        this.gunNumber = gunNumber;
    }
}
