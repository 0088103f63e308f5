/*
 * Observable that also keeps its own list of registered observers so callers can read them through
 * getObservers. Adding observers and removing all of them update both the superclass registry and
 * this list, and each notifyObservers(arg) call marks the state changed first so it always
 * dispatches.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * className：ObserverRegistry
 * 管理多个观察者的类，并提供添加、删除和通知观察者的方法
 *  Java Observable 类 和 Observer 接口实现了观察者模式，
 *  也就是一对多的依赖关系，当一个对象的状态发生改变时，
 *  所有依赖于它的对象都会得到通知。
 */
class ObserverRegistry extends Observable {
    private final List<Observer> observers = new ArrayList<>();

    public ObserverRegistry() {
    }

    /**
     * 添加一个观察者
     * @param o 观察者对象
     */
    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);

        if (o == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The contains check keeps the local list free of duplicates, matching Observable, which
        // registers an observer only once.
        if (!observers.contains(o)) {
            observers.add(o);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 删除所有观察者
     */
    @Override
    public synchronized void deleteObservers() {
        super.deleteObservers();

        observers.clear();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 通知所有观察者
     * @param arg 通知的参数
     */
    @Override
    public void notifyObservers(Object arg) {
        // Observable notifies only when hasChanged is true and clears the flag afterwards, so
        // setting it here makes every call reach the registered observers.
        setChanged();
        super.notifyObservers(arg);

        if (Build.BRAND.equals("noah")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取观察者列表
     * @return 观察者列表
     */
    public List<Observer> getObservers() {
        // Returns the internal list itself, not a copy, so changes a caller makes alter the
        // registry's own view.
        List<Observer> observers = this.observers;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return observers;
    }
}
