package com.obraren.tool.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * base view model of the app's pages
 */
public abstract class AbstractViewModel extends ViewModel {
}
