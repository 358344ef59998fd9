package com.lorrivex.sunflower.recycler.listener;

import ItemListeners.OnItemClickListener;

/** The name under which some screens take row taps. */
public interface ItemClickListener<T> extends OnItemClickListener<T> {
}
