/*
 * Contract for showing and hiding a loading dialog; implementations choose the view.
 */
package com.xm.ark.base;

/**
 * 加载中对话框
 */
public interface IDialogLoading {

    void showDialog();

    void hideDialog();
}
