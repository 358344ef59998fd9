/*
 * Package-private callback with one method, perform(), that takes no arguments and returns
 * nothing.
 */
package me.app.subscribe.ui;

interface ActionCallback {
    void perform();
}
