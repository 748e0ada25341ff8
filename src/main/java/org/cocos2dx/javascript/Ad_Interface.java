/*
 * Every ad controller implements these three calls, all taking the AppActivity, so callers can
 * drive any controller the same way.
 */
package org.cocos2dx.javascript;

/**
 * What every ad controller does for AppActivity.
 */
public interface Ad_Interface {
    public void init_ad(AppActivity ac);
    public void show_ad(AppActivity ac);
    public void close_ad(AppActivity ac);
}
