package com.lorrivex.sunflower.assistant.donate;

import com.lorrivex.sunflower.net.api.AppData;

class AppCard {
    final AppData data;

    AppCard(AppData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data.appName;
    }
}
