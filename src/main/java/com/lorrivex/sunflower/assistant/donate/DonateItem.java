package com.lorrivex.sunflower.assistant.donate;

import com.lorrivex.sunflower.net.api.DonateData;

class DonateItem {
    final DonateData data;

    DonateItem(DonateData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data.name + "\n" + data.amount;
    }
}
