/*
 * Serializable flag holder inheriting BaseInfo's fixed serialVersionUID; isSpyView defaults to
 * false.
 */
package com.lorrivex.sunflower.xp.model;

public class SpyViewInfo extends BaseInfo {
    public boolean isSpyView;
}
