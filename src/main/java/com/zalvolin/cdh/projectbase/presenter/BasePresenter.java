/*
 * Base presenter that keeps its view only through a weak reference. attach replaces any earlier
 * view. getContext yields null before attach, after detach, or once the view is garbage-collected,
 * so callers check isAttached or null first.
 */
package com.zalvolin.cdh.projectbase.presenter;

import java.lang.ref.WeakReference;

/**
 * mvp中的p层  presenter层
 * 持有view层的弱引用
 * 1.防止内存泄漏
 * 2.防止空指针异常
 *
 */

public abstract class BasePresenter<V> {
    protected WeakReference<V> reference;

    public void attach(V context){
        reference = new WeakReference<V>(context);
    }

    public V getContext(){
        return reference == null ? null : reference.get();
    }

    public boolean isAttached(){
        return reference != null && reference.get() != null;
    }

    public void detach(){
        if(reference != null){
            reference.clear();
            reference = null;
        }
    }

}
