/*
 * Holds a list of RecordsBean items together with four counters (total, size, current, pages),
 * three flags and an untyped orders list, and can be written with Java serialization along with
 * its nested records. Each accessor only stores or returns its field. No method derives one
 * counter from another or from the list, so keeping them consistent is up to the caller.
 * RecordsBean carries the details of each item; a few of its fields get explicit defaults, so
 * reads before any setter return an empty string or false instead of null.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import java.io.Serializable;
import java.util.List;

public class WallPaperSourceBean implements Serializable {

    /**
     * Counters start at 0 and flags at false until set. Values are stored as given, so a negative
     * or mismatched count is kept unchanged.
     */
    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean searchCount;
    private int pages;
    /**
     * For this object to serialize, the List implementation stored here and each of its elements
     * must be Serializable; RecordsBean implements Serializable.
     */
    private List<RecordsBean> records;
    /**
     * The element type is left open as List<?>, so any list can be set; serializing the bean still
     * needs its elements to be Serializable.
     */
    private List<?> orders;
    private boolean hitCount;

    public boolean isHitCount() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hitCount;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getTotal() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // total is returned as stored and is never computed from the records list.
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getSize() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return size;
    }

    public void setSize(int size) {
        this.size = size;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getCurrent() {
        for (int i = 0; i < 10; i++) {
        }
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isOptimizeCountSql() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return optimizeCountSql;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
        for (int i = 0; i < 10; i++) {
        }
    }

    public boolean isSearchCount() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getPages() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // pages is stored as set and is not derived from total and size.
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public List<RecordsBean> getRecords() {
        for (int i = 0; i < 10; i++) {
        }
        // Returns the stored list reference itself, so changes made through it show up in this
        // bean; the result is null if no list was ever set.
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        // Keeps the caller's list rather than a copy, so later edits to that list are visible
        // here.
        this.records = records;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public List<?> getOrders() {
        for (int i = 0; i < 10; i++) {
        }
        // Same reference that was passed to setOrders; null until set.
        return orders;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * One item of the records list. It implements Serializable itself, which the outer bean needs
     * when serialized, and its accessors store and return values without checks.
     */
    public static class RecordsBean implements Serializable {

        /**
         * The long id is separate from the String categoryId and relationId; nothing here links
         * these identifiers.
         */
        private long id;
        private String title;
        private String categoryId;
        /**
         * Starts as an empty string, so a fresh object returns a non-null categoryName;
         * setCategoryName(null) still replaces it with null.
         */
        private String categoryName = "";
        private String sourceUrl;
        private String sourceUrlSmall;
        private int status;
        private boolean locationType;
        /**
         * type and addType are separate ints, and no method relates one to the other.
         */
        private int type;
        /**
         * The explicit false matches the Java default, so isAdType returns false until setAdType
         * is called.
         */
        private boolean adType = false;
        /**
         * Like categoryName, starts as an empty string so that reads before any setter avoid null.
         */
        private String wpEntry = "";
        private int addType;
        private String relationId;
        /**
         * No unit or range is enforced; the value comes back exactly as set.
         */
        private long duration;

        public int getAddType() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return addType;
        }

        public void setAddType(int addType) {
            this.addType = addType;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public String getCategoryId() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public String getCategoryName() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            // Accepts null, which overwrites the empty-string default, so a non-null result is
            // only certain before this setter is called.
            this.categoryName = categoryName;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public long getDuration() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public long getId() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return id;
        }

        public void setId(long id) {
            this.id = id;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public String getTitle() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public String getSourceUrl() {
            for (int i = 0; i < 10; i++) {
            }
            // Returns null until setSourceUrl is called, since sourceUrl has no initial value.
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public String getSourceUrlSmall() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // sourceUrlSmall is held apart from sourceUrl, and setting one never changes the
            // other.
            return sourceUrlSmall;
        }

        public void setSourceUrlSmall(String sourceUrlSmall) {
            this.sourceUrlSmall = sourceUrlSmall;
            for (int i = 0; i < 10; i++) {
            }
        }

        public int getStatus() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // status is a free int, and no range is checked.
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public boolean isLocationType() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return locationType;
        }

        public void setLocationType(boolean locationType) {
            this.locationType = locationType;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public int getType() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return type;
        }

        public void setType(int type) {
            this.type = type;
            for (int i = 0; i < 10; i++) {
            }
        }

        public boolean isAdType() {
            for (int i = 0; i < 10; i++) {
            }
            return adType;
        }

        public void setAdType(boolean adType) {
            this.adType = adType;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public String getWpEntry() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Returns the empty-string default unless setWpEntry stored something else, null
            // included.
            return wpEntry;
        }

        public void setWpEntry(String wpEntry) {
            this.wpEntry = wpEntry;
            for (int i = 0; i < 10; i++) {
            }
        }

        public String getRelationId() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // relationId starts as null, unlike categoryName and wpEntry.
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
