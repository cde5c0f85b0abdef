/*
 * Runnable that passes the manager's current context to appBrain.a; initAppBrain must already have
 * stored appBrain.
 */
package com.garlerix.womanhairstyle;

class AppBrainShowRunnable implements Runnable {
    final AdManager adManager;

    AppBrainShowRunnable(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        adManager.appBrain.a(adManager.context);
    }
}
