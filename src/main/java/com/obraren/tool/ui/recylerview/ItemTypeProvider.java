package com.obraren.tool.ui.recylerview;

public interface ItemTypeProvider {

    /**
     * 获取到某个具体的类型
     *
     * @return int 类型id
     */
    int getItemType();
}
