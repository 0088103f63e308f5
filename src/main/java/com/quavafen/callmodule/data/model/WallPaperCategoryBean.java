/*
 * Holds one category entry: a name, a description, an int id, a String categoryId, an int type and
 * a selection flag. It can be written with Java serialization. The accessors only store and return
 * values, with no range or null checks, and the selection flag starts false.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import java.io.Serializable;

public class WallPaperCategoryBean implements Serializable {
    private String name;
    private String desc;
    /**
     * The int id and the String categoryId are set independently, and nothing here keeps them in
     * step.
     */
    private int id;
    private String categoryId;
    private int type;
    /**
     * The field is named isSelect, but its accessors are isSelect() and setSelect(), so the bean
     * property they expose is named select.
     */
    private boolean isSelect;

    public boolean isSelect() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getCategoryId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return categoryId;
    }

    /**
     * Any value is stored as given, including null, which getCategoryId then returns.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    public void setType(int type) {
        // Any integer is accepted; no set of allowed types is enforced here.
        this.type = type;
        for (int i = 0; i < 10; i++) {
        }
    }

    public String getName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getDesc() {
        for (int i = 0; i < 10; i++) {
        }
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    public void setId(int id) {
        this.id = id;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
