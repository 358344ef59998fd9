package com.lorrivex.sunflower.assistant.viewmodel;

import com.lorrivex.sunflower.assistant.model.RecommendItem;

/** A row of the recommended apps. */
public class RecommendApp {
    public final RecommendItem info;

    public RecommendApp(RecommendItem info) {
        this.info = info;
    }
}
