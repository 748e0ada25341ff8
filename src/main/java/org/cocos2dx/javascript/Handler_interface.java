/*
 * Work item that AppActivity's handler runs with the activity.
 */
package org.cocos2dx.javascript;

interface Handler_interface{
    public void run(AppActivity ac);
}
